package com.jalvifen.model.response;

/**
 * Return type of the ranking calls of NfcFootballService; no screen reads its content.
 */
public class RankingResponse {
}
