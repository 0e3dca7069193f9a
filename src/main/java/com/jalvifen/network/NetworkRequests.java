package com.jalvifen.network;

import com.jalvifen.model.nfc.model.event.LinkResponse;
import com.jalvifen.model.response.AppInfoResponse;
import com.jalvifen.model.response.EventResponse;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import okhttp3.ResponseBody;

public class NetworkRequests {

    /**
     * Of the two subscribeOn calls, the one nearest the source decides where the request runs, so
     * it runs on the scheduler from Schedulers.io(). The later main-thread call only decides where
     * subscribing starts. Disposal also runs on the Schedulers.io() scheduler, and values and
     * errors reach the observer on the Android main thread. Nothing is returned, so the Disposable
     * reaches callers only through onSubscribe.
     */
    protected static <M> void execute(Observable<M> observable, Observer<M> observer) {
        observable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void loadEventsWithHeader(String encrypt, String userAgent, Observer<ArrayList<EventResponse>> observer) {
        execute(NetworkInitializer.getInstance().getService().getListEventWithHeader(encrypt, userAgent), observer);
    }

    public static void loadEvents(Observer<ArrayList<EventResponse>> observer) {
        execute(NetworkInitializer.getInstance().getService().getListEvent(), observer);
    }

    public static void loadEventsFromUrl(String url, Observer<ArrayList<EventResponse>> observer) {
        execute(NetworkInitializer.getInstance().getService().getListEventJacky(url), observer);
    }


    public static void loadScoreNfl(String date, Observer<ResponseBody> observer) {
        execute(NetworkInitializer.getInstance().getService().getListScoreNFL(date), observer);
    }

    public static void loadAppInfo(String url, Observer<AppInfoResponse> observer) {
        execute(NetworkInitializer.getInstance().getService().getInfoApp(url), observer);
    }

    public static void loadEventNfl(String date, Observer<ResponseBody> observer) {
        execute(NetworkInitializer.getInstance().getService().getListEventNFL(date), observer);
    }

    public static void loadLinkServer(String url, Observer<LinkResponse> observer) {
        execute(NetworkInitializer.getInstance().getService().getLinkServer(url), observer);
    }

    public static void loadDataEspn(String url, Observer<ResponseBody> observer) {
        execute(NetworkInitializer.getInstance().getService().getListDataEspn(url), observer);
    }

    public static void loadScoreEspn(String date, Observer<ResponseBody> observer) {
        execute(NetworkInitializer.getInstance().getService().getScoreEspn(date), observer);
    }

}
