/*
 * Fetches a standings page, parses it through EspnParser into a StanNFCResponse, decodes that
 * response's html field as JSON into DataStanding, and lists teams by division in a RecyclerView
 * with title rows. The first request uses the default standings page; after the first successful
 * parse the year, group and season spinners are filled from the response, and each selection
 * stores its index and requests a URL built from year, groupName and seasonType. initialLoad
 * switches between these two modes and is cleared only after a non-null parse result, so a failed
 * first load keeps requesting the default page. The fields response, standing and the spinner
 * indices carry state from one callback to the next.
 */
package com.jalvifen.ui.standing;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.AdapterView;

import com.jalvifen.base.BaseFragment;
import com.jalvifen.databinding.FilterGroupBinding;
import com.jalvifen.model.nfc.StanNFCResponse;
import com.jalvifen.model.nfc.model.standing.DataStanding;
import com.jalvifen.model.nfc.model.standing.TeamRecord;
import com.jalvifen.network.BaseObserver;
import com.jalvifen.network.EspnParser;
import com.jalvifen.network.NetworkRequests;
import com.jalvifen.rx.DataLoader;
import com.jalvifen.rx.DataSource;
import com.jalvifen.utils.ListUtils;
import com.jalvifen.utils.Logger;
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;
import jacky.nfl.stream.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * Shows NFL standings grouped by division.
 */

public class StandingFragment extends BaseFragment<FilterGroupBinding> {

    /**
     * True until the first non-null parse result; it selects the default URL and is the only
     * condition under which the spinners get items and listeners.
     */
    private boolean initialLoad = true;
    /**
     * Standing adapter.
     */
    private StandingAdapter adapter;
    /**
     * Index into response.years; starting at 0 makes the first listed year the one selected and
     * used when the year spinner is first bound.
     */
    private int yearIndex = 0;
    private int groupIndex;
    private int seasonIndex;
    private StanNFCResponse response;
    private DataStanding standing;
    /**
     * Path segments of the filtered URL: year is set in bindYearSpinner, groupName and seasonType
     * are read from the spinners in requestStandings.
     */
    private String year;
    private String groupName;
    private String seasonType;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_standing;
    }

    /**
     * The spinners and header start hidden; the spinners are shown only once a response supplies
     * their items.
     */
    @Override
    public void initViews() {
        binding.yearSpinner.setVisibility(View.GONE);
        binding.groupSpinner.setVisibility(View.GONE);
        binding.seasonSpinner.setVisibility(View.GONE);
        adapter = new StandingAdapter(getActivity());
        binding.recyclerView.initRecyclerViewLinearLayout(getBaseActivity());
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.showLoading();
        binding.headerView.setVisibility(View.GONE);
        binding.webView.getSettings();
        binding.webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        binding.webView.setScrollbarFadingEnabled(false);
        binding.webView.setVerticalScrollBarEnabled(false);
        binding.webView.setHorizontalScrollBarEnabled(false);
        // Context.getColor(int) exists only from API 23, so older devices get a fixed parsed color
        // instead of transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding.webView.setBackgroundColor(getBaseActivity().getColor(android.R.color.transparent));
        } else {
            binding.webView.setBackgroundColor(Color.parseColor("#eae2e2"));
        }
    }

    /**
     * Both the initial data call and the lazy-load trigger end in requestStandings.
     */
    @Override
    public void initData() {
        onLazyLoad();
    }

    @Override
    public void onLazyLoad() {
        requestStandings();
    }

    private void requestStandings() {
        // Skips the request once the view is gone or the fragment is detached, since the code
        // below touches binding.
        if (viewDestroyed || isDetached()) {
            return;
        }
        if (binding != null && binding.recyclerView != null) {
            binding.recyclerView.showLoading();
        }

        // For a filtered load the group text is lowercased and the season text is mapped: "Regular
        // Season" contains "regular" and becomes "REG", while any other text, such as "Preseason",
        // becomes "PRE".
        if (!initialLoad) {
            groupName = binding.groupSpinner.getItemText(groupIndex).toLowerCase();
            seasonType = binding.seasonSpinner.getItemText(seasonIndex).toLowerCase().contains("regular") ? "REG" : "PRE";
        }

        // After the first load the path has the form standings/<group>/<year>/<REG|PRE>, with year
        // taken from the year spinner.
        String nfcUrl =
                initialLoad ? "https://www.nfl.com/standings" : "https://www.nfl.com/standings/" + groupName + "/" + year + "/" + seasonType;
        binding.recyclerView.showLoading();
        NetworkRequests.loadEventNfl(nfcUrl, new BaseObserver<ResponseBody>() {

            @Override
            protected void onStart(Disposable d) {
            }

            @Override
            protected void onEmpty() {

            }

            @Override
            protected void onValue(ResponseBody responseBody) {
                // The body is read once as a string for the parser. An IOException shows the error
                // view.
                if (responseBody != null && !isDetached()) {
                    try {
                        String html = responseBody.string();
                        Logger.log("A", "WorkService -------   onResponse" + html);
                        parseResponse(html);
                    } catch (IOException e) {
                        e.printStackTrace();
                        binding.recyclerView.showError();
                    }
                }
            }
        });
    }

    /**
     * DataLoader runs the DataSource: produce parses the HTML into a StanNFCResponse and consume
     * receives that result; the returned Disposable is kept in disposables.
     */
    private void parseResponse(String html) {
        try {
            disposables.add(DataLoader.load(new DataSource<StanNFCResponse>() {
                @Override
                public StanNFCResponse produce() {
                    return EspnParser.parseSeasonPage(html);
                }

                @Override
                public void consume(StanNFCResponse responseBody) {
                    handleResponse(responseBody);
                }

                // viewDestroyed is checked because the result can arrive after the view is torn
                // down.
                private void handleResponse(StanNFCResponse response) {
                    if (viewDestroyed) {
                        return;
                    }
                    binding.recyclerView.dismissLoading();
                    if (response != null) {
                        StandingFragment.this.response = response;
                        // Spinners get their items and listeners only on the first success, so
                        // later reloads keep the chosen indices and do not rebind the listeners.
                        if (initialLoad) {
                            bindYearSpinner();
                            bindGroupSpinner();
                            bindSeasonSpinner();
                        }
                        // Group and season spinners are shown only when the latest response has
                        // entries for them, so each reload can show or hide them again.
                        binding.groupSpinner.setVisibility(ListUtils.isEmpty(response.group) ? View.GONE : View.VISIBLE);
                        binding.seasonSpinner.setVisibility(ListUtils.isEmpty(response.season) ? View.GONE : View.VISIBLE);

                        // response.html carries JSON text for the standings, decoded by Gson into
                        // DataStanding.
                        standing = new Gson().fromJson(response.html, DataStanding.class);
                        // Cleared before showStandings so every later spinner selection requests
                        // the filtered URL.
                        initialLoad = false;
                        showStandings();
                    } else {
                        binding.recyclerView.showError();
                    }

                }

            }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Buckets each team record by its conference and division strings into eight division lists,
     * then flattens them into one adapter list with a title row before each non-empty group.
     */
    private void showStandings() {
        List<TeamRecord> otherTeams = new ArrayList<>();

        List<TeamRecord> AFC_East = new ArrayList<>();
        List<TeamRecord> AFC_West = new ArrayList<>();
        List<TeamRecord> AFC_North = new ArrayList<>();
        List<TeamRecord> AFC_South = new ArrayList<>();

        List<TeamRecord> NFC_West = new ArrayList<>();
        List<TeamRecord> NFC_North = new ArrayList<>();
        List<TeamRecord> NFC_South = new ArrayList<>();


        List<TeamRecord> NFC_East = new ArrayList<>();


        // Each record is tested against every division; a record whose division string matches one
        // of the eight constants lands in exactly one list.
        for (TeamRecord t : standing.instance.teamRecords) {
            if (t.conference.equals("NATIONAL_FOOTBALL_CONFERENCE") && t.division.equals("NFC_WEST")) {
                NFC_West.add(t);
            }

            if (t.conference.equals("NATIONAL_FOOTBALL_CONFERENCE") && t.division.equals("NFC_SOUTH")) {
                NFC_South.add(t);
            }

            if (t.conference.equals("NATIONAL_FOOTBALL_CONFERENCE") && t.division.equals("NFC_NORTH")) {
                NFC_North.add(t);
            }

            if (t.conference.equals("NATIONAL_FOOTBALL_CONFERENCE") && t.division.equals("NFC_EAST")) {
                NFC_East.add(t);
            }

            if (t.conference.equals("AMERICAN_FOOTBALL_CONFERENCE") && t.division.equals("AFC_WEST")) {
                AFC_West.add(t);
            }

            if (t.conference.equals("AMERICAN_FOOTBALL_CONFERENCE") && t.division.equals("AFC_SOUTH")) {
                AFC_South.add(t);
            }

            if (t.conference.equals("AMERICAN_FOOTBALL_CONFERENCE") && t.division.equals("AFC_NORTH")) {
                AFC_North.add(t);
            }

            if (t.conference.equals("AMERICAN_FOOTBALL_CONFERENCE") && t.division.equals("AFC_EAST")) {
                AFC_East.add(t);
            }

            // An AFC team that no AFC division took goes into the final "NFL & AFC Team" section.
            if (t.conference.equals("AMERICAN_FOOTBALL_CONFERENCE") && !AFC_East.contains(t) && !AFC_North.contains(t)
                    && !AFC_South.contains(t) && !AFC_West.contains(t)) {
                otherTeams.add(t);
            }

            // This check runs after the division adds above, so an NFC team whose division matched
            // never lands here. An unmatched NFC team enters otherTeams only while no record so far
            // has matched any division.
            if (t.conference.equals("NATIONAL_FOOTBALL_CONFERENCE") && ListUtils.isEmpty(NFC_West)
                    && ListUtils.isEmpty(NFC_South)
                    && ListUtils.isEmpty(NFC_North)
                    && ListUtils.isEmpty(NFC_East)
                    && ListUtils.isEmpty(AFC_West)
                    && ListUtils.isEmpty(AFC_South)
                    && ListUtils.isEmpty(AFC_North)
                    && ListUtils.isEmpty(AFC_East)) {
                otherTeams.add(t);
            }

        }

        // Only NFC West is reordered: the comparator returns 1 when lhs has the lower overallPct,
        // so 0.750 sorts ahead of 0.500, and Collections.sort is stable, so ties keep their input
        // order; the other lists keep the order of teamRecords.
        Collections.sort(NFC_West, new Comparator<TeamRecord>() {
            @Override
            public int compare(TeamRecord lhs, TeamRecord rhs) {
                return comparePct(lhs, rhs);
            }

            public int comparePct(TeamRecord lhs, TeamRecord rhs) {
                return lhs.overallPct < rhs.overallPct ? 1 : (lhs.overallPct == rhs.overallPct ? 0 : -1);
            }
        });


        // Sections come in a fixed order: NFC West, East, North, South, then AFC West, East,
        // North, South, then otherTeams. Empty lists get no title row. Titles are built as
        // TeamRecord(1, label), and the adapter renders a nonzero type as a title.
        List<TeamRecord> items = new ArrayList<>();

        if (ListUtils.isNotEmpty(NFC_West)) {
            items.add(new TeamRecord(1, "NFC West Team"));
            items.addAll(NFC_West);
        }

        if (ListUtils.isNotEmpty(NFC_East)) {
            items.add(new TeamRecord(1, "NFC East Team"));
            items.addAll(NFC_East);
        }

        if (ListUtils.isNotEmpty(NFC_North)) {
            items.add(new TeamRecord(1, "NFC North Team"));
            items.addAll(NFC_North);
        }

        if (ListUtils.isNotEmpty(NFC_South)) {
            items.add(new TeamRecord(1, "NFC South Team"));
            items.addAll(NFC_South);
        }

        if (ListUtils.isNotEmpty(AFC_West)) {
            items.add(new TeamRecord(1, "AFC West Team"));
            items.addAll(AFC_West);
        }

        if (ListUtils.isNotEmpty(AFC_East)) {
            items.add(new TeamRecord(1, "AFC East Team"));
            items.addAll(AFC_East);
        }

        if (ListUtils.isNotEmpty(AFC_North)) {
            items.add(new TeamRecord(1, "AFC North Team"));
            items.addAll(AFC_North);
        }

        if (ListUtils.isNotEmpty(AFC_South)) {
            items.add(new TeamRecord(1, "AFC South Team"));
            items.addAll(AFC_South);
        }

        if (ListUtils.isNotEmpty(otherTeams)) {
            items.add(new TeamRecord(1, "NFL & AFC Team"));
            items.addAll(otherTeams);
        }

        // An empty result shows the no-data view and leaves the adapter's previous list in place;
        // otherwise the adapter's list is replaced with the new rows.
        if (items.size() > 0) {
            adapter.setDataList(items);
        } else {
            binding.recyclerView.showNoData();
        }

        binding.recyclerView.dismissLoading();
    }


    /**
     * Does nothing when the response has no season list, which leaves the season spinner without
     * items.
     */
    private void bindSeasonSpinner() {
        if (response.season == null) {
            return;
        }
        binding.seasonSpinner.setItems(response.season);
        // A selection stores its index and reloads; requestStandings then reads the spinner text
        // at seasonIndex to build seasonType.
        binding.seasonSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                seasonIndex = i;
                requestStandings();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        binding.seasonSpinner.setSelectedIndex(seasonIndex);
    }

    /**
     * Same pattern as the season spinner: groupIndex is stored and requestStandings turns the text
     * at that index into the lowercased group path segment.
     */
    private void bindGroupSpinner() {
        if (response.group == null) {
            return;
        }
        binding.groupSpinner.setItems(response.group);
        binding.groupSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                groupIndex = i;
                requestStandings();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        binding.groupSpinner.setSelectedIndex(groupIndex);
    }

    /**
     * Unlike the other two spinners, this one also sets the year field and makes itself visible
     * here, because handleResponse does not manage its visibility.
     */
    private void bindYearSpinner() {
        if (response.years == null) {
            return;
        }
        binding.yearSpinner.setItems(response.years);
        binding.yearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The year is taken from the list element rather than the spinner text, converted
                // with String.valueOf.
                year = String.valueOf(response.years.get(i));
                yearIndex = i;
                requestStandings();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // Setting year here, before any selection, gives the first filtered request a year even if
        // the user changes only the group or season.
        year = String.valueOf(response.years.get(yearIndex));
        binding.yearSpinner.setSelectedIndex(yearIndex);
        binding.yearSpinner.setVisibility(View.VISIBLE);
    }
}
