/*
 * Shows a live play-by-play screen for one event: a scoreboard, a horizontal list of videos and a
 * list of plays. initViews reads the event id from the ID_EVENT extra, wires the toolbar and both
 * adapters, and schedules a repeating refresh; initData makes the first load. Each load fetches
 * the game's play-by-play page as HTML and parses it into an EventModelResponse through
 * DataLoader, and showEvent fills the views from it. The refresh runnable and initData load only
 * while AppFootball.enabled is set, and onDestroy cancels the refresh before showing an ad.
 */
package com.jalvifen.ui.event.player.live;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.jalvifen.AppFootball;
import com.jalvifen.base.BaseActivity;
import com.jalvifen.databinding.PlayByPlayBinding;
import com.jalvifen.listener.ItemClickListener;
import com.jalvifen.listener.OnRecyclerItemTouchListener;
import com.jalvifen.model.nfc.model.event.EventModelResponse;
import com.jalvifen.network.BaseObserver;
import com.jalvifen.network.EspnParser;
import com.jalvifen.network.NetworkRequests;
import com.jalvifen.rx.DataLoader;
import com.jalvifen.rx.DataSource;
import com.jalvifen.rx.RepeatingTask;
import com.jalvifen.utils.AdManager;
import com.jalvifen.utils.ImageLoader;
import com.jalvifen.utils.LinkHelper;
import com.jalvifen.widget.ToolBarApp;

import io.reactivex.disposables.Disposable;
import jacky.nfl.stream.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import okhttp3.ResponseBody;

public class PlayByPlayActivity extends BaseActivity<PlayByPlayBinding> {
    private PlayListAdapter playAdapter;
    private VideoListAdapter videoAdapter;
    /**
     * Read once in initViews from the ID_EVENT extra and appended to the page request on each
     * load.
     */
    private String eventId;

    /**
     * Created with the activity. initViews schedules refreshTask on it and onDestroy cancels it.
     */
    private RepeatingTask refreshTimer = new RepeatingTask();
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            // The flag is read on every tick, so changing it stops or resumes the loads without
            // rescheduling.
            if (AppFootball.enabled)
                loadPlayByPlay();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_play_by_play;
    }

    @Override
    public void initViews() {

        // A NullPointerException while reading the extras closes the activity.
        try {
            if (getIntent() != null && getIntent().getExtras() != null) {
                if (getIntent().getExtras().containsKey("ID_EVENT")) {
                    eventId = getIntent().getExtras().getString("ID_EVENT");
                    System.out.println("ActivityDetailEventBindingonFailure" + eventId);
                }
            }

        } catch (NullPointerException e) {
            e.printStackTrace();
            finish();
        }

        // The ad manager is set up here, before the video tap handler and onDestroy call showAd.
        AdManager.getInstance().init(this);
        // The scoreboard stays hidden until showEvent fills it after a successful parse.
        binding.contentLayout.setVisibility(View.GONE);



        // setup toolbar
        binding.toolbar.setIconToolBarLeft(AppCompatResources.getDrawable(this, R.drawable.ic_arrow_back_black_24dp));
        binding.toolbar.setIconToolBarRight(AppCompatResources.getDrawable(this, R.drawable.ic_share_black_24dp));
        binding.toolbar.setOnClickItemIconToolBar(new ToolBarApp.ToolBarClickListener() {
            @Override
            public void onRightIconClick() {
                LinkHelper.share(PlayByPlayActivity.this);
            }

            @Override
            public void onLeftIconClick() {
                finish();
            }
        });

        videoAdapter = new VideoListAdapter(this);

        videoAdapter.setOnRecyclerViewItemClickListener(new ItemClickListener<EventModelResponse.Video>() {
            @Override
            public void onItemClick(EventModelResponse.Video video, int position) {
                // A missing source entry falls to the streaming one, and a tap that would take a
                // missing streaming entry opens nothing.
                if ((video != null) && (video.links != null) && (video.links.mobile != null)) {
                    // nextInt(100) gives 0 to 99. The 50 even values try the source link first and
                    // odd ones go straight to streaming, while the 34 multiples of 3 also show an
                    // ad. For example, 42 opens the source and shows an ad, and 7 opens streaming
                    // only.
                    int random = new Random().nextInt(100);
                    if (random % 2 == 0 && video.links.mobile.source != null && video.links.mobile.source.href != null) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        // The source link is opened with an explicit video/mp4 type, the streaming
                        // link with its URI alone.
                        intent.setDataAndType(Uri.parse(video.links.mobile.source.href), "video/mp4");
                        PlayByPlayActivity.this.startActivity(intent);
                    } else if (video.links.mobile.streaming != null) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(video.links.mobile.streaming.href)));
                    }
                    if (random % 3 == 0) {
                        AdManager.getInstance().showAd();
                    }

                }
            }
        });

        playAdapter = new PlayListAdapter(this);

        binding.recyclerView.initRecyclerViewLinearLayout(this);
        // Reload is turned off on the play list; refreshes come from the timer.
        binding.recyclerView.disableReload();
        binding.recyclerView.setAdapter(playAdapter);

        binding.recyclerView.addOnItemTouchListener(new OnRecyclerItemTouchListener() {
            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        binding.recyclerView.showLoading();
        // Videos scroll horizontally in their own list, separate from the play list.
        binding.videoRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.videoRecyclerView.setAdapter(videoAdapter);
        // The first refresh comes after 15000 ms and then every 15000 ms. Each refresh, like the
        // first load in initData, runs only while AppFootball.enabled is set.
        refreshTimer.schedule(refreshTask, 15000, 15000);


    }

    @Override
    public void initData() {
        if (AppFootball.enabled)
            loadPlayByPlay();
    }

    private void loadPlayByPlay() {
        // Each load, including timer refreshes, puts the play list back into its loading state.
        binding.recyclerView.showLoading();
        // onStart and onEmpty do nothing, so a failed request leaves the loading indicator
        // showing; a body that cannot be read shows the error view.
        NetworkRequests.loadDataEspn("http://www.espn.com/nfl/playbyplay?gameId=" + eventId, new BaseObserver<ResponseBody>() {
            @Override
            protected void onStart(Disposable d) {

            }

            @Override
            protected void onEmpty() {

            }

            @Override
            protected void onValue(ResponseBody response) {
                try {
                    // The body is read once, here.
                    String html = response.string();
                    // The whole page is handed on as a string, and the parse happens in
                    // parsePlayByPlay.
                    parsePlayByPlay(html);
                } catch (IOException e) {
                    e.printStackTrace();
                    binding.recyclerView.showError();
                }

            }
        });

    }

    private void parsePlayByPlay(String html) {
        try {

            // produce parses the HTML into an EventModelResponse and consume passes it to
            // showEvent. The returned handle joins disposables.
            disposables.add(DataLoader.load(new DataSource<EventModelResponse>() {
                @Override
                public EventModelResponse produce() {
                    return parseEventHtml();
                }

                @Override
                public void consume(EventModelResponse item) {
                    showEvent(item);


                }

                public EventModelResponse parseEventHtml() {
                    return EspnParser.parseEvent(html);

                }

                public void showEvent(EventModelResponse eventModelResponse) {
                    // Nothing is drawn once the activity is finishing.
                    if (isFinishing()) {
                        return;
                    }
                    if (eventModelResponse != null) {
                        // Missing team, logo, record or drive data throws inside this block, for
                        // example an index out of range or a null field. It then ends on the no
                        // data view with the update message.
                        try {

                            // Competitor 0 of the first competition fills the first team's views
                            // and competitor 1 the second's.
                            binding.firstTeamName.setText(eventModelResponse.header.competitions.get(0).competitors.get(0).team.nickname);
                            binding.secondTeamName.setText(eventModelResponse.header.competitions.get(0).competitors.get(1).team.nickname);
                            videoAdapter.setDataList(eventModelResponse.videos);
                            ImageLoader.load(PlayByPlayActivity.this, eventModelResponse.header.competitions.get(0).competitors.get(0).team.logos.get(0).href, binding.firstTeamLogo);
                            ImageLoader.load(PlayByPlayActivity.this, eventModelResponse.header.competitions.get(0).competitors.get(1).team.logos.get(0).href, binding.secondTeamLogo);

                            // Only the first four linescores have a view. A fifth or later entry
                            // matches no case and is skipped.
                            for (int i = 0; i < eventModelResponse.header.competitions.get(0).competitors.get(0).linescores.size(); i++) {
                                EventModelResponse.Linescore linescore = eventModelResponse.header.competitions.get(0).competitors.get(0).linescores.get(i);
                                switch (i) {
                                    case 0:
                                        binding.firstTeamQuarter1.setText(linescore.displayValue);
                                        break;
                                    case 1:
                                        binding.firstTeamQuarter2.setText(linescore.displayValue);
                                        break;
                                    case 2:
                                        binding.firstTeamQuarter3.setText(linescore.displayValue);
                                        break;
                                    case 3:
                                        binding.firstTeamQuarter4.setText(linescore.displayValue);
                                        break;
                                }

                            }
                            binding.firstTeamScore.setText(eventModelResponse.header.competitions.get(0).competitors.get(0).score);
                            // The total view copies the score already shown, so both read the same
                            // text.
                            binding.firstTeamTotal.setText(binding.firstTeamScore.getText());

                            for (int i = 0; i < eventModelResponse.header.competitions.get(0).competitors.get(1).linescores.size(); i++) {
                                EventModelResponse.Linescore linescore = eventModelResponse.header.competitions.get(0).competitors.get(1).linescores.get(i);
                                switch (i) {
                                    case 0:
                                        binding.secondTeamQuarter1.setText(linescore.displayValue);
                                        break;
                                    case 1:
                                        binding.secondTeamQuarter2.setText(linescore.displayValue);
                                        break;
                                    case 2:
                                        binding.secondTeamQuarter3.setText(linescore.displayValue);
                                        break;
                                    case 3:
                                        binding.secondTeamQuarter4.setText(linescore.displayValue);
                                        break;
                                }

                            }

                            binding.secondTeamScore.setText(eventModelResponse.header.competitions.get(0).competitors.get(1).score);
                            binding.secondTeamTotal.setText(binding.secondTeamScore.getText());

                            // Builds "(a,b)" from the display values of the first two record
                            // entries. A team with fewer than two entries throws into the catch
                            // below.
                            String record1 = "(" + eventModelResponse.header.competitions.get(0).competitors.get(0).record.get(0).displayValue +
                                    "," + eventModelResponse.header.competitions.get(0).competitors.get(0).record.get(1).displayValue + ")";

                            binding.firstTeamRecord.setText(record1);

                            String record2 = "(" + eventModelResponse.header.competitions.get(0).competitors.get(1).record.get(0).displayValue +
                                    "," + eventModelResponse.header.competitions.get(0).competitors.get(1).record.get(1).displayValue + ")";

                            binding.secondTeamRecord.setText(record2);


                            List<EventModelResponse.Play> playList = new ArrayList<>();
                            // Each previous drive adds its plays and then a summary Play built
                            // from the drive result, the description and the team's second logo.
                            for (int i = 0; i < eventModelResponse.drives.previous.size(); i++) {
                                playList.addAll(eventModelResponse.drives.previous.get(i).plays);
                                playList.add(new EventModelResponse.Play(eventModelResponse.drives.previous.get(i).displayResult, eventModelResponse.drives.previous.get(i).description, eventModelResponse.drives.previous.get(i).team.logos.get(1).href));
                            }

                            // Reversing puts the last drive in the list first, with its summary
                            // ahead of its plays. For example, drive A with plays a1, a2 and drive
                            // B with play b1 build a1, a2, A, b1, B, which becomes B, b1, A, a2,
                            // a1.
                            Collections.reverse(playList);

                            playAdapter.setDataList(playList);
                            // The whole list is replaced on every refresh and paging is off.
                            playAdapter.setMoreData(false);

                            // The scoreboard is revealed only after every field above was set
                            // without throwing.
                            binding.contentLayout.setVisibility(View.VISIBLE);
                            binding.recyclerView.dismissLoading();
                        } catch (Exception e) {
                            binding.recyclerView.dismissLoading();
                            binding.recyclerView.showNoData("Data is being updated. Please come back later. Thank you so much!");

                        }


                    } else {
                        // A null parse result shows the plain no data view.
                        binding.recyclerView.dismissLoading();
                        binding.recyclerView.showNoData();
                    }
                }

            }));

        } catch (Exception e) {
            System.out.println("ActivityDetailEventBindingaaaaaaa");

            e.printStackTrace();
        }
    }


    @Override
    protected void onDestroy() {
        // Cancels the refresh scheduled in initViews before the activity is torn down.
        if (refreshTask != null && refreshTimer != null) {
            refreshTimer.cancel(refreshTask);
        }
        super.onDestroy();
        // An ad is requested as the screen closes, after the base teardown.
        AdManager.getInstance().showAd();
    }


}
