/*
 * Shows a list of football games scraped from a scoreboard web page, in one of two modes set by
 * the "Event" argument. onLazyLoad fetches and caches app settings, then loadScoreboard downloads
 * the page and parseScoreboardHtml turns it into DataEspn in a DataLoader task. In normal mode the
 * result fills the season and week spinners and the adapter, and picking a spinner item rebuilds
 * the URL and loads again. In event mode two link lists are fetched one after the other and
 * attached to events, and finished games are dropped. firstLoad picks both the URL form and
 * whether the spinners are built.
 */
package com.jalvifen.ui.scoreboard;

import android.view.View;
import android.widget.AdapterView;

import com.jalvifen.base.BaseFragment;
import com.jalvifen.databinding.SeasonFilterBinding;
import com.jalvifen.model.nfc.ScoreNFCResponse;
import com.jalvifen.model.nfc.model.event.LinkResponse;
import com.jalvifen.model.nfc.model.score.espn.DataEspn;
import com.jalvifen.model.response.AppInfoResponse;
import com.jalvifen.network.AppHelper;
import com.jalvifen.network.BaseObserver;
import com.jalvifen.network.DisposableMap;
import com.jalvifen.network.EspnParser;
import com.jalvifen.network.NetworkRequests;
import com.jalvifen.rx.DataLoader;
import com.jalvifen.rx.DataSource;
import com.jalvifen.utils.ListUtils;
import com.jalvifen.utils.ObjectCache;
import com.google.gson.Gson;

import jacky.nfl.stream.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.reactivex.disposables.Disposable;
import okhttp3.ResponseBody;

/**
 * Its fields hold the current selection and the loaded data, shared across the chained network
 * callbacks, so each stage reads what the earlier stage stored.
 */
public class ScoreFragment extends BaseFragment<SeasonFilterBinding> {

    private ScoreAdapter scoreAdapter;
    /**
     * Set from the "Event" argument in initViews; it picks the adapter mode, whether the spinners
     * are shown and whether links are fetched.
     */
    private boolean isEventMode;
    /**
     * Year string from AppHelper.getYears; it is used in the URL after the first load and is
     * compared with currentSeasonKey to decide when to rebuild the week spinner.
     */
    private String selectedSeason;
    /**
     * Results of the two link requests; each dataLink entry pairs with one event by that event's
     * slot in the reordered list.
     */
    private LinkResponse primaryLinks, secondaryLinks;
    /**
     * The value of the chosen calendar entry; with seasonType and selectedSeason it forms the
     * scoreboard path.
     */
    private int week;
    /**
     * True until the first parsed response in normal mode; while true the URL has no year, type or
     * week, and parsing builds the spinners and the flattened calendar.
     */
    private boolean firstLoad = true;
    private int seasonType;
    /**
     * The season the week spinner was last built for; it starts at "1" so the first real year
     * differs and the week spinner gets built once.
     */
    private String currentSeasonKey = "1";
    private DataEspn espnData;
    private AppInfoResponse appInfo;
    private int selectedWeekIndex;
    /**
     * Filled only on the first load, one label per calendar entry, in the same order as
     * calendarEntries, so one spinner position indexes both lists.
     */
    private ArrayList<String> weekLabels = new ArrayList<>();
    public List<DataEspn.Entry> calendarEntries = new ArrayList<>();
    /**
     * Target slots for events, copied from the app info; see the reordering in
     * fetchSecondaryLinks.
     */
    public ArrayList<Integer> positionScores = new ArrayList<>();


    @Override
    public void initViews() {
        // The mode is read before the adapter is made, since ScoreAdapter takes it in its
        // constructor.
        if (getArguments() != null) {
            if (getArguments().containsKey("Event")) {
                isEventMode = getArguments().getBoolean("Event");
            }
        }
        scoreAdapter = new ScoreAdapter(getActivity(), isEventMode);
        binding.recyclerView.initRecyclerViewLinearLayout(getBaseActivity());
        binding.recyclerView.setAdapter(scoreAdapter);
        // The filter and content views stay hidden; a normal-mode parse shows the filter later.
        binding.filterSeason.setVisibility(View.GONE);
        binding.contentView.setVisibility(View.GONE);
        binding.recyclerView.showLoading();
    }

    @Override
    public void initData() {
        onLazyLoad();
    }

    @Override
    public void onLazyLoad() {
        // Returns early once the view is gone, because this method and its callbacks touch
        // binding.
        if (viewDestroyed || isDetached()) {
            return;
        }
        if (binding != null && binding.recyclerView != null) {
            binding.recyclerView.showLoading();
        }
        // Settings are cached in ObjectCache because loadScoreboard and both parse stages read
        // them back from the cache, not from this callback.
        NetworkRequests.loadAppInfo("https://f002.backblazeb2.com/file/sample-bucket/nfl/appinfo.json", new BaseObserver<AppInfoResponse>() {
            @Override
            protected void onValue(AppInfoResponse appInfo) {
                if (appInfo != null && getActivity() != null && !getActivity().isFinishing() && !viewDestroyed) {
                    ObjectCache.put(getActivity(),AppInfoResponse.class.getName(),appInfo);
                    loadScoreboard();
                }
            }

            @Override
            protected void onEmpty() {
                System.out.println("getInfoApp");
                loadScoreboard();
            }

            @Override
            protected void onStart(Disposable disposable) {
                DisposableMap.publish("getInfoApp", disposable);
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_score;
    }

    /**
     * Builds the page URL and starts the download, whose body goes to parseScoreboardHtml. After
     * the first load the path carries the selection, e.g. selectedSeason "2023", seasonType 2 and
     * week 5 give a URL ending in /year/2023/seasontype/2/week/5.
     */
    private void loadScoreboard() {
        String urlNfl;
        if (firstLoad) {
            urlNfl = "http://www.espn.com/nfl/scoreboard";
        } else {
            urlNfl = "http://www.espn.com/nfl/scoreboard/_/year/" + selectedSeason + "/seasontype/" + seasonType + "/week/" + week;
        }
        System.out.println("getListScoreNFL" + urlNfl);

        appInfo = ObjectCache.get(getActivity(),AppInfoResponse.class.getName(),AppInfoResponse.class);
        // In event mode the settings can force the default page, and their positions are appended
        // to positionScores, which fetchSecondaryLinks clears and refills before using.
        if (isEventMode) {
            if (appInfo != null) {
                if (appInfo.link_score_web_today) {
                    urlNfl = "http://www.espn.com/nfl/scoreboard";
                }
                positionScores.addAll(appInfo.positionScore);
            }
        }
        binding.recyclerView.showLoading();
        NetworkRequests.loadScoreNfl(urlNfl, new BaseObserver<ResponseBody>() {

            @Override
            protected void onEmpty() {

            }

            @Override
            protected void onValue(ResponseBody result) {
                // The body is ignored once the fragment or its activity is gone.
                if (result != null && !isDetached() && getActivity() != null && !getActivity().isFinishing() && !viewDestroyed) {
                    AppInfoResponse appInfoResponse = ObjectCache.get(getActivity(),AppInfoResponse.class.getName(),AppInfoResponse.class);
                    // No app info, or builds below 36 that are not store builds, get the no-data
                    // view instead of parsed results.
                    if (appInfoResponse == null || appInfoResponse.versionCode < 36 && !appInfoResponse.isStore) {
                        binding.recyclerView.dismissLoading();
                        binding.recyclerView.showNoData();
                    } else {
                        try {
                            // string() reads the whole body and can throw IOException, which shows
                            // the error view instead.
                            String html = result.string();
                            parseScoreboardHtml(html);
                        } catch (IOException e) {
                            e.printStackTrace();
                            binding.recyclerView.showError();
                        }
                    }
                }
            }

            @Override
            protected void onStart(Disposable d) {

            }
        });

    }

    /**
     * produce runs EspnParser on the raw HTML off the calling thread, and consume decodes the JSON
     * held in nflResponse.html into DataEspn and updates the views. The task is added to
     * disposables with the fragment's other subscriptions.
     */
    private void parseScoreboardHtml(String html) {
        try {
            disposables.add(DataLoader.load(new DataSource<ScoreNFCResponse>() {
                @Override
                public ScoreNFCResponse produce() {
                    return EspnParser.parseScoreboard(html);
                }

                @Override
                public void consume(ScoreNFCResponse nflResponse) {
                    if (!viewDestroyed && !isDetached() && getContext() != null) {
                        if (nflResponse != null && getActivity() != null && !getActivity().isFinishing() && !viewDestroyed) {
                            Gson gson = new Gson();
                            espnData = gson.fromJson(nflResponse.html, DataEspn.class);

                            if (!isEventMode) {
                                System.out.println("getListScoreNFL" + espnData);
                                binding.filterSeason.setVisibility(View.VISIBLE);
                                if (firstLoad) {

                                    // Only on the first load: the season spinner is built, the
                                    // first year from AppHelper.getYears becomes the selection,
                                    // and the calendar is flattened.
                                    setupSeasonSpinner();
                                    selectedSeason = AppHelper.getYears(getContext()).get(0);
                                    calendarEntries.clear();
                                    // Each entry is stamped with its calendar's value as
                                    // seasontype, so one flat list position yields both the week
                                    // value and the season type.
                                    for (DataEspn.Calendar calendar : espnData.leagues.get(0).calendar) {
                                        for (DataEspn.Entry entry : calendar.entries) {
                                            weekLabels.add(entry.label);
                                            entry.seasontype = calendar.value;
                                            calendarEntries.add(entry);
                                        }
                                    }

                                    // position_week picks the starting week; e.g. position_week 3
                                    // takes seasontype and value from the fourth flattened entry.
                                    seasonType = Integer.valueOf(calendarEntries.get(appInfo.position_week).seasontype);
                                    week = Integer.valueOf(calendarEntries.get(appInfo.position_week).value);
                                    selectedWeekIndex = appInfo.position_week;

                                    // Because currentSeasonKey starts at "1", this branch builds
                                    // the week spinner on the first load.
                                    if (!currentSeasonKey.equals(selectedSeason)) {
                                        currentSeasonKey = selectedSeason;
                                        setupWeekSpinner(weekLabels, appInfo.position_week);
                                    }
                                    firstLoad = false;
                                } else {
                                    // Later loads rebuild the week spinner only when the season
                                    // changed, keeping selectedWeekIndex as its selection.
                                    if (!currentSeasonKey.equals(selectedSeason)) {
                                        currentSeasonKey = selectedSeason;
                                        setupWeekSpinner(weekLabels, selectedWeekIndex);
                                    }
                                }
                                binding.recyclerView.dismissLoading();
                                // Only the first event's competitions are checked before the whole
                                // list is shown.
                                if (ListUtils.isNotEmpty(espnData.events) && ListUtils.isNotEmpty(espnData.events.get(0).competitions)) {
                                    List<DataEspn.Event> tempEvent = new ArrayList<>();
                                    for (DataEspn.Event event : espnData.events) {
                                        // Final games get playByPlay set; every event is kept
                                        // either way.
                                        if (event.status != null && event.status.type != null && event.status.type.shortDetail != null &&
                                                event.status.type.shortDetail.trim().toUpperCase().contains("FINAL")) {
                                            event.playByPlay = true;
                                            tempEvent.add(event);
                                        } else {
                                            tempEvent.add(event);
                                        }
                                    }
                                    scoreAdapter.setDataList(tempEvent);
                                    scoreAdapter.setMoreData(false);
                                } else {
                                    binding.recyclerView.showNoData();
                                }

                            } else {
                                // Event mode hands the events to the link chain instead of showing
                                // them here.
                                if (ListUtils.isNotEmpty(espnData.events) && ListUtils.isNotEmpty(espnData.events.get(0).competitions)) {
                                    fetchPrimaryLinks(espnData.events);
                                } else {
                                    binding.recyclerView.showNoData();
                                }
                            }
                        } else {
                            binding.recyclerView.showError();
                        }
                    }
                }
            }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * First link request. Whether it yields a value or nothing, fetchSecondaryLinks runs next, so
     * on empty primaryLinks keeps whatever it held before.
     */
    private void fetchPrimaryLinks(final List<DataEspn.Event> espnEvents) {

        NetworkRequests.loadLinkServer("https://f002.backblazeb2.com/file/sample-bucket/nfl/link.json", new BaseObserver<LinkResponse>() {
            @Override
            protected void onStart(Disposable d) {
                DisposableMap.publish("getListDataServerConfig", d);
            }

            @Override
            protected void onValue(LinkResponse result) {
                if (getActivity() != null && !getActivity().isFinishing() && !viewDestroyed) {
                    if (primaryLinks != null) primaryLinks = null;
                    primaryLinks = result;
                    fetchSecondaryLinks(espnEvents);
                }
            }

            @Override
            protected void onEmpty() {
                fetchSecondaryLinks(espnEvents);
            }
        });
    }

    /**
     * Second link request; its value starts the merge of events and links, while an empty result
     * leaves the list as it is.
     */
    private void fetchSecondaryLinks(final List<DataEspn.Event> espnEvents) {

        NetworkRequests.loadLinkServer("https://f002.backblazeb2.com/file/sample-bucket/nfl/link2.json", new BaseObserver<LinkResponse>() {
            @Override
            protected void onValue(LinkResponse value) {
                if (getActivity() == null || (getActivity() != null && getActivity().isFinishing()) || viewDestroyed)
                    return;
                try {
                    if (secondaryLinks != null) secondaryLinks = null;
                    secondaryLinks = value;
                    disposables.add(DataLoader.load(new DataSource<ArrayList<DataEspn.Event>>() {
                        @Override
                        public ArrayList<DataEspn.Event> produce() {
                            ArrayList<DataEspn.Event> tempEvent = new ArrayList<>();
                            DataEspn.Event[] eventArray = new DataEspn.Event[espnEvents.size()];
                            // Settings come from the cache here, not from the appInfo field.
                            AppInfoResponse appInfoResponse = ObjectCache.get(getActivity(),AppInfoResponse.class.getName(),AppInfoResponse.class);
                            if (positionScores != null) {
                                // The list is reset so this run uses only the cached settings, not
                                // the entries loadScoreboard appended.
                                positionScores.clear();
                            }
                            if (appInfoResponse.positionScore.size() > 0) {
                                positionScores.addAll(appInfoResponse.positionScore);
                            }
                            // Reorder the events by the positions from the app info
                            if (positionScores.size() > 0) {
                                // Event i moves to slot positionScores.get(i), and events beyond
                                // that list keep index i. For example, [2,0,1] turns A,B,C into
                                // B,C,A. The array reaches the highest slot, even one past the
                                // last event. Slots nobody fills stay null and are skipped below.
                                // When two events share a slot, the later one wins.
                                eventArray = new DataEspn.Event[Math.max(espnEvents.size(), Collections.max(positionScores) + 1)];
                                for (int i = 0; i < espnEvents.size(); i++) {
                                    if (i < espnEvents.size() && positionScores.size() > 0 && i < positionScores.size()) {
                                        int index = positionScores.get(i);
                                        eventArray[index] = espnEvents.get(i);
                                    } else {
                                        eventArray[i] = espnEvents.get(i);
                                    }
                                }
                                tempEvent.addAll(Arrays.asList(eventArray));
                            } else {
                                // With no positions the events keep their page order.
                                tempEvent.addAll(espnEvents);
                            }
                            ArrayList<DataEspn.Event> dataEvents = new ArrayList<>();
                            // Counts every slot of tempEvent, null slots included, so link indexes
                            // follow slot positions rather than the number of shown events.
                            int countEvent = 0;
                            for (DataEspn.Event event : tempEvent) {
                                // Slots below link_1 take primaryLinks at the slot index; slots
                                // from link_1 up to link_2 - 1 take secondaryLinks at countEvent -
                                // link_1. For example, with link_1 3 and link_2 6, slot 4 gets
                                // secondaryLinks entry 1. Both link branches also need a non-empty
                                // positionScores.
                                if (event != null && positionScores.size() > 0
                                        && primaryLinks != null && primaryLinks.dataLink.size() > 0
                                        && countEvent < appInfoResponse.link_1) {
                                    // A slot past the end of the primary list is dropped rather
                                    // than falling through to the no-link check.
                                    if (countEvent < primaryLinks.dataLink.size()) {
                                        int size = primaryLinks.dataLink.get(countEvent).links.size();
                                        for (int i = 0; i < size; i++) {
                                            if (event.linkModels == null) {
                                                event.linkModels = new ArrayList<>();
                                            }
                                            // Links are appended to any the event already holds.
                                            event.linkModels.add(primaryLinks.dataLink.get(countEvent).links.get(i));
                                        }
                                        // The event is shown only when its link entry is not
                                        // finished and the game is not final.
                                        if (isEventActive(event, primaryLinks, countEvent)) {
                                            dataEvents.add(event);
                                        }
                                    }
                                } else if (event != null && positionScores.size() > 0
                                        && secondaryLinks != null && (countEvent - appInfoResponse.link_1) >= 0
                                        && secondaryLinks.dataLink.size() > 0 && countEvent < appInfoResponse.link_2) {
                                    if (countEvent - appInfoResponse.link_1 < secondaryLinks.dataLink.size()) {
                                        int size = secondaryLinks.dataLink.get(countEvent - appInfoResponse.link_1).links.size();
                                        for (int i = 0; i < size; i++) {
                                            if (event.linkModels == null) {
                                                event.linkModels = new ArrayList<>();
                                            }
                                            event.linkModels.add(secondaryLinks.dataLink.get(countEvent - appInfoResponse.link_1).links.get(i));
                                        }
                                        if (isEventActive(event, secondaryLinks, countEvent - appInfoResponse.link_1)) {
                                            dataEvents.add(event);
                                        }
                                    } else {
                                        // Past the end of the secondary list, the event is still
                                        // shown, with no links, if it is not final.
                                        if (event != null && event.status != null && event.status.type != null && event.status.type.shortDetail != null &&
                                                !event.status.type.shortDetail.trim().toUpperCase().contains("FINAL")) {
                                            dataEvents.add(event);
                                        }
                                    }
                                } else {
                                    // Events outside both ranges are shown without links when not
                                    // final; null slots are skipped.
                                    if (event != null && event.status != null && event.status.type != null && event.status.type.shortDetail != null &&
                                            !event.status.type.shortDetail.trim().toUpperCase().contains("FINAL")) {
                                        dataEvents.add(event);
                                    }
                                }
                                countEvent++;
                            }

                            return dataEvents;
                        }

                        @Override
                        public void consume(ArrayList<DataEspn.Event> dataEvents) {
                            // An empty result shows the no-data view and leaves the adapter's
                            // previous list in place.
                            if (dataEvents != null && dataEvents.size() > 0) {
                                scoreAdapter.setDataList(dataEvents);
                                scoreAdapter.setMoreData(false);
                                binding.recyclerView.dismissLoading();
                            } else {
                                binding.recyclerView.showNoData();
                            }
                        }
                    }));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onStart(Disposable d) {
                DisposableMap.publish("getListDataServerConfig", d);
            }

            @Override
            protected void onEmpty() {

            }
        });
    }

    /**
     * True when the link entry at position is not marked isFinish and the trimmed, upper-cased
     * status text lacks "FINAL"; a missing status counts as not active.
     */
    private boolean isEventActive(DataEspn.Event event, LinkResponse data, int position) {
        return !data.dataLink.get(position).isFinish && event.status != null && event.status.type != null && event.status.type.shortDetail != null &&
                !event.status.type.shortDetail.trim().toUpperCase().contains("FINAL");
    }

    /**
     * Fills spinnerWeek with the season years; choosing one stores the year, reselects
     * selectedWeekIndex on spinnerYear and reloads.
     */
    private void setupSeasonSpinner() {
        if (getContext() == null) return;
        binding.spinnerWeek.setItems(AppHelper.getYears(getContext()));
        binding.spinnerWeek.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                selectedSeason = String.valueOf(AppHelper.getYears(getContext()).get(position));
                // Exceptions from spinnerYear are logged so the reload below still runs.
                try {
                    binding.spinnerYear.setEnabled(true);
                    binding.spinnerYear.setSelectedIndex(selectedWeekIndex);
                } catch (Exception e) {
                    e.printStackTrace();
                }


                loadScoreboard();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        binding.spinnerWeek.setVisibility(View.VISIBLE);
    }

    /**
     * Fills spinnerYear with the week labels; a choice maps the position into calendarEntries,
     * which shares its order with the labels, to set selectedWeekIndex, seasonType and week before
     * reloading.
     */
    private void setupWeekSpinner(ArrayList<String> weekLabelList, int initialPosition) {

        binding.spinnerYear.setItems(weekLabelList);
        binding.spinnerYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                selectedWeekIndex = position;
                seasonType = Integer.valueOf(calendarEntries.get(position).seasontype);
                week = Integer.valueOf(calendarEntries.get(position).value);

                loadScoreboard();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        System.out.println("Sam" + initialPosition);
        // Selects the starting week so the spinner matches the week already in use.
        binding.spinnerYear.setSelectedIndex(initialPosition);
    }
}
