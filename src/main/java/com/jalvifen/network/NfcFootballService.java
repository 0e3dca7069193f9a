/*
 * Declares the Retrofit HTTP calls. Each call returns a cold Observable that NetworkRequests
 * subscribes to. Relative paths resolve against the Retrofit base URL, while @Url methods take the
 * address from the caller. Typed results go through the Retrofit converter, and ResponseBody
 * results hand the raw HTML to EspnParser.
 */
package com.jalvifen.network;

import com.jalvifen.model.nfc.model.event.LinkResponse;
import com.jalvifen.model.response.AppInfoResponse;
import com.jalvifen.model.response.EventResponse;
import com.jalvifen.model.response.RankingResponse;
import com.jalvifen.model.response.ScoreResponse;
import com.jalvifen.model.response.StandingResponse;

import io.reactivex.Observable;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface NfcFootballService {

    /**
     * The tournament filter is fixed in the path, so this call always asks for NCAAF events.
     */
    @GET("api/espn-events/?tournament=NCAAF")
    Observable<ArrayList<EventResponse>> getListEvent();

    /**
     * Retrofit trims each header value after the colon, so the tab after the name is dropped. A
     * null encrypt or userAgent argument leaves that header out. OkHttp asks for gzip itself and
     * unpacks the answer only when no Accept-Encoding header is given.
     */
    @GET("api/espn-events/?tournament=NCAAF")
    @Headers({"Content-Type:\tapplication/json",
            "Host:\tapi.sportsfeed.example",
            "Connection: keep-alive"})
    Observable<ArrayList<EventResponse>> getListEventWithHeader(@Header("encrypt") String encrypt, @Header("User-Agent") String userAgent);


    /**
     * Same result type as getListEvent, but the full address comes from the caller.
     */
    @GET
    Observable<ArrayList<EventResponse>> getListEventJacky(@Url String url);

    @GET("api/espn-scoreboards/?tournament=NFL")
    Observable<ScoreResponse> getListScore();

    @GET("api/espn-standings/?tournament=NFL")
    Observable<StandingResponse> getListStanding();

    @GET("api/espn-standings/")
    Observable<StandingResponse> getListStandingUrl(@Query("year") String year, @Query("group") String group, @Query("seasonType") String seasonType, @Query("tournament") String tournament);

    /**
     * The target page address travels URL-encoded as a query value, not as the request URL.
     */
    @GET("api/espn-scoreboards/withUrl")
    Observable<ScoreResponse> getListScoreWithUrl(@Query("url") String url, @Query("tournament") String tournament);

    @GET("api/espn-rankings/?tournament=NCAAF")
    Observable<RankingResponse> getRanking();


    @GET("api/espn-rankings/withUrl")
    Observable<RankingResponse> getRankingWithUrl(@Query("url") String url, @Query("tournament") String tournament);

    /**
     * OkHttp adds its own Host header only when none is given, so this fixed value is sent
     * whatever host the url names. The same header block appears on getListDataEspn,
     * getRanking(String), getListScoreNFL and getScoreEspn, and a change must be made in all five.
     */
    @GET
    @Headers({"Host:\twww.espn.com",
            "Upgrade-Insecure-Requests:\t1",
            "User-Agent: Mozilla/5.0 (Linux; Android 7.0; SM-A710F Build/NRD90M; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/70.0.3538.80 Mobile Safari/537.36 Zalo/1.0",
            "Accept: text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,image/apng,*/*;q=0.8",
            "Accept-Language: vi-US,en-US;q=0.9",
            "Cookie: www.espn.com_is_z_debug=0;www.espn.com_zlink3rd = ZLINK3RD_TOKEN_PLACEHOLDER;zversion = 12100360;ztype = 1;zlanguage = vi;fid = 1;znetwork = 0;zoperator = 45205",
            "X-Requested-With: com.zing.zalo",
            "Connection: keep-alive"})
    Observable<ResponseBody> getNFLLive(@Url String url);


    /**
     * Plain GET with no extra headers; the body comes back unparsed.
     */
    @GET
    Observable<ResponseBody> getTest(@Url String url);

    @GET
    @Headers({"Host:\twww.espn.com",
            "Upgrade-Insecure-Requests:\t1",
            "User-Agent: Mozilla/5.0 (Linux; Android 7.0; SM-A710F Build/NRD90M; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/70.0.3538.80 Mobile Safari/537.36 Zalo/1.0",
            "Accept: text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,image/apng,*/*;q=0.8",
            "Accept-Language: vi-US,en-US;q=0.9",
            "Cookie: www.espn.com_is_z_debug=0;www.espn.com_zlink3rd = ZLINK3RD_TOKEN_PLACEHOLDER;zversion = 12100360;ztype = 1;zlanguage = vi;fid = 1;znetwork = 0;zoperator = 45205",
            "X-Requested-With: com.zing.zalo",
            "Connection: keep-alive"})
    Observable<ResponseBody> getListDataEspn(@Url String url);

    /**
     * Overloads the no-argument getRanking. It returns raw HTML instead of a RankingResponse.
     */
    @GET
    @Headers({"Host:\twww.espn.com",
            "Upgrade-Insecure-Requests:\t1",
            "User-Agent: Mozilla/5.0 (Linux; Android 7.0; SM-A710F Build/NRD90M; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/70.0.3538.80 Mobile Safari/537.36 Zalo/1.0",
            "Accept: text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,image/apng,*/*;q=0.8",
            "Accept-Language: vi-US,en-US;q=0.9",
            "Cookie: www.espn.com_is_z_debug=0;www.espn.com_zlink3rd = ZLINK3RD_TOKEN_PLACEHOLDER;zversion = 12100360;ztype = 1;zlanguage = vi;fid = 1;znetwork = 0;zoperator = 45205",
            "X-Requested-With: com.zing.zalo",
            "Connection: keep-alive"})
    Observable<ResponseBody> getRanking(@Url String url);

    @GET
    @Headers({"Host:\twww.espn.com",
            "Upgrade-Insecure-Requests:\t1",
            "User-Agent: Mozilla/5.0 (Linux; Android 7.0; SM-A710F Build/NRD90M; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/70.0.3538.80 Mobile Safari/537.36 Zalo/1.0",
            "Accept: text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,image/apng,*/*;q=0.8",
            "Accept-Language: vi-US,en-US;q=0.9",
            "Cookie: www.espn.com_is_z_debug=0;www.espn.com_zlink3rd = ZLINK3RD_TOKEN_PLACEHOLDER;zversion = 12100360;ztype = 1;zlanguage = vi;fid = 1;znetwork = 0;zoperator = 45205",
            "X-Requested-With: com.zing.zalo",
            "Connection: keep-alive"})
    Observable<ResponseBody> getListScoreNFL(@Url String url);

    /**
     * Response fields are matched to AppInfoResponse by the converter.
     */
    @GET
    Observable<AppInfoResponse> getInfoApp(@Url String url);

    /**
     * Unlike getListScoreNFL, this sends no custom headers.
     */
    @GET
    Observable<ResponseBody> getListEventNFL(@Url String url);

    @GET
    Observable<LinkResponse> getLinkServer(@Url String url);

    @GET
    @Headers({"Host:\twww.espn.com",
            "Upgrade-Insecure-Requests:\t1",
            "User-Agent: Mozilla/5.0 (Linux; Android 7.0; SM-A710F Build/NRD90M; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/70.0.3538.80 Mobile Safari/537.36 Zalo/1.0",
            "Accept: text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,image/apng,*/*;q=0.8",
            "Accept-Language: vi-US,en-US;q=0.9",
            "Cookie: www.espn.com_is_z_debug=0;www.espn.com_zlink3rd = ZLINK3RD_TOKEN_PLACEHOLDER;zversion = 12100360;ztype = 1;zlanguage = vi;fid = 1;znetwork = 0;zoperator = 45205",
            "X-Requested-With: com.zing.zalo",
            "Connection: keep-alive"})
    Observable<ResponseBody> getScoreEspn(@Url String url);
}
