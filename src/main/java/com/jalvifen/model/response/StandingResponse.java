package com.jalvifen.model.response;

/**
 * Return type of the standing calls of NfcFootballService; no screen reads its content.
 */
public class StandingResponse {
}
