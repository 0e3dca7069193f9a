package com.jalvifen.model.response;

/**
 * Return type of the score calls of NfcFootballService; no screen reads its content.
 */
public class ScoreResponse {
}
