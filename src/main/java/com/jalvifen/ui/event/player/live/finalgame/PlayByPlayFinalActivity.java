/*
 * Shows a finished game's details: team names, logos, quarter and total scores, records, a video
 * strip and the play-by-play list. initViews reads the event id from the intent and wires the
 * toolbar, both adapters and a repeating refresh. initData and each refresh call loadPlayByPlay,
 * which fetches the game page as a string. parsePlayByPlay hands that string to DataLoader, whose
 * consume step fills the header from the static event and fills both lists from the parsed models.
 * The static event must be set before a parse completes, because showEvent reads it for every
 * header view. onDestroy cancels the refresh.
 */
package com.jalvifen.ui.event.player.live.finalgame;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.jalvifen.AppFootball;
import com.jalvifen.listener.ItemClickListener;
import com.jalvifen.listener.OnRecyclerItemTouchListener;
import com.jalvifen.base.BaseActivity;
import com.jalvifen.databinding.PlayByPlayBinding;
import com.jalvifen.model.nccaf.RankingEspn;
import com.jalvifen.model.nfc.model.event.PlayByPlayModel;
import com.jalvifen.model.nfc.model.score.espn.DataEspn;
import com.jalvifen.network.BaseObserver;
import com.jalvifen.network.EspnParser;
import com.jalvifen.network.NetworkRequests;
import com.jalvifen.rx.DataLoader;
import com.jalvifen.rx.DataSource;
import com.jalvifen.rx.RepeatingTask;
import com.jalvifen.utils.AdManager;
import com.jalvifen.utils.ImageLoader;
import com.jalvifen.utils.LinkHelper;
import com.jalvifen.utils.ListUtils;
import com.jalvifen.widget.ToolBarApp;
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;
import jacky.nfl.stream.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

import okhttp3.ResponseBody;

public class PlayByPlayFinalActivity extends BaseActivity<PlayByPlayBinding> {

    /**
     * Shared by every instance and assigned from outside this class. showEvent reads only its
     * first competition and expects at least two competitors there, each with a linescores list.
     */
    public static DataEspn.Event event;
    private PlayByPlayAdapter playAdapter;
    private VideoAdapter videoAdapter;
    /**
     * Taken from the ID_EVENT extra and appended to the page URL in loadPlayByPlay.
     */
    private String eventId;

    /**
     * Drives refreshTask. It is started at the end of initViews and cancelled in onDestroy.
     */
    private RepeatingTask scheduler = new RepeatingTask();

    /**
     * Reloads the page on each tick, but only while AppFootball.enabled is true; otherwise the
     * tick does nothing and the data already shown stays as it is.
     */
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            if (AppFootball.enabled) {
                loadPlayByPlay();
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_play_by_play;
    }

    @Override
    public void initViews() {
        try {
            // The id is read only when the extras hold ID_EVENT; otherwise eventId stays null. A
            // NullPointerException while reading closes the screen.
            if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("ID_EVENT")) {
                eventId = getIntent().getExtras().getString("ID_EVENT");
                System.out.println("ActivityDetailEventBindingonFailure" + event);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            finish();
        }

        AdManager.getInstance().init(this);

        // Kept hidden until showEvent has filled it, so partly filled headers never appear.
        binding.contentLayout.setVisibility(View.GONE);

        binding.toolbar.setIconToolBarLeft(AppCompatResources.getDrawable(this, R.drawable.ic_arrow_back_black_24dp));
        binding.toolbar.setIconToolBarRight(AppCompatResources.getDrawable(this, R.drawable.ic_share_black_24dp));
        // The left icon closes the screen and the right icon starts sharing through LinkHelper.
        binding.toolbar.setOnClickItemIconToolBar(new ToolBarApp.ToolBarClickListener() {
            @Override
            public void onRightIconClick() {
                LinkHelper.share(PlayByPlayFinalActivity.this);
            }

            @Override
            public void onLeftIconClick() {
                finish();
            }
        });

        videoAdapter = new VideoAdapter(this);
        videoAdapter.setOnRecyclerViewItemClickListener(new ItemClickListener<RankingEspn.Video>() {
            @Override
            public void onItemClick(RankingEspn.Video object, int position) {
                // A video without mobile links is ignored entirely, with no navigation and no ad.
                if (object != null && object.links != null && object.links.mobile != null) {
                    // 0..99. Even numbers open the MP4 source with an explicit video/mp4 type, odd
                    // ones (or a missing source) the streaming link, if there is one. The same
                    // number also drives the ad check below, so 6 opens the MP4 and shows an ad.
                    int number = new Random().nextInt(100);
                    if (number % 2 == 0 && object.links.mobile.source != null && object.links.mobile.source.href != null) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setDataAndType(Uri.parse(object.links.mobile.source.href), "video/mp4");
                        startActivity(intent);
                    } else if (object.links.mobile.streaming != null) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(object.links.mobile.streaming.href)));
                    }

                    // This check runs whichever branch ran above, even when neither link existed.
                    // For example, 33 opens the streaming link and shows an ad, while 4 opens the
                    // MP4 with no ad.
                    if (number % 3 == 0) {
                        AdManager.getInstance().showInterstitial();
                    }
                }
            }
        });

        playAdapter = new PlayByPlayAdapter(this);


        // The play list uses a linear layout with reload disabled. Its loading view stays up until
        // the first parse finishes.
        binding.recyclerView.initRecyclerViewLinearLayout(this);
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

        // Videos scroll horizontally in their own list.
        binding.videoRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.videoRecyclerView.setAdapter(videoAdapter);

        // 360000 is passed as both the first delay and the period, and each tick runs refreshTask.
        scheduler.schedule(refreshTask, 360000, 360000);
    }

    @Override
    public void initData() {
        // This is the first load; later loads come from refreshTask.
        loadPlayByPlay();
    }

    private void loadPlayByPlay() {
        // Shown on every refresh. A completed parse in showEvent, or a read failure, dismisses it.
        binding.recyclerView.showLoading();
        // Only eventId varies in the URL. The whole response body is read as one string and handed
        // to parsePlayByPlay.
        String url = "http://www.espn.com/nfl/playbyplay?gameId=" + eventId;

        NetworkRequests.loadScoreEspn(url, new BaseObserver<ResponseBody>() {
            @Override
            protected void onValue(ResponseBody value) {
                try {
                    // A read failure shows the error view, and the next refresh tries again.
                    parsePlayByPlay(value.string());
                } catch (IOException e) {
                    e.printStackTrace();
                    binding.recyclerView.showError();
                }
            }

            // Only onValue acts on the result; onEmpty and onStart leave every view untouched.
            @Override
            protected void onEmpty() {

            }

            @Override
            protected void onStart(Disposable d) {

            }
        });
    }

    /**
     * Parsing and rendering go through DataLoader: produce returns the models that EspnParser
     * builds from the HTML, and consume passes a list on to showEvent. The returned Disposable is
     * added to the inherited disposables.
     */
    private void parsePlayByPlay(final String html) {
        try {
            disposables.add(DataLoader.load(new DataSource<ArrayList<PlayByPlayModel>>() {
                @Override
                public ArrayList<PlayByPlayModel> produce() {
                    return parseItems();
                }

                @Override
                public void consume(ArrayList<PlayByPlayModel> data) {
                    showEvent(data);
                }

                public ArrayList<PlayByPlayModel> parseItems() {
                    return EspnParser.parsePlayByPlay(html);
                }

                public void showEvent(ArrayList<PlayByPlayModel> dataList) {
                    // A parse that completes after the screen has started closing is dropped, so
                    // no views of a closing activity are touched.
                    if (isFinishing())
                        return;

                    // Competitor 0 fills every first-team view and competitor 1 fills every
                    // second-team view, both from the first competition.
                    binding.firstTeamName.setText(event.competitions.get(0).competitors.get(0).team.displayName);
                    binding.secondTeamName.setText(event.competitions.get(0).competitors.get(1).team.displayName);

                    //load logo
                    ImageLoader.load(PlayByPlayFinalActivity.this, event.competitions.get(0).competitors.get(0).team.logo, binding.firstTeamLogo);
                    ImageLoader.load(PlayByPlayFinalActivity.this, event.competitions.get(0).competitors.get(1).team.logo, binding.secondTeamLogo);

                    //load quick score

                    for (int i = 0; i < event.competitions.get(0).competitors.get(0).linescores.size(); i++) {
                        DataEspn.Linescore linescore = event.competitions.get(0).competitors.get(0).linescores.get(i);

                        switch (i) {
                            case 0:
                                binding.firstTeamQuarter1.setText(String.valueOf(linescore.value));
                                break;
                            case 1:
                                binding.firstTeamQuarter2.setText(String.valueOf(linescore.value));
                                break;
                            case 2:
                                binding.firstTeamQuarter3.setText(String.valueOf(linescore.value));
                                break;
                            case 3:
                                binding.firstTeamQuarter4.setText(String.valueOf(linescore.value));
                                break;
                            default:
                                break;
                        }
                    }
                    //total score 1
                    binding.firstTeamTotal.setText(event.competitions.get(0).competitors.get(0).score);
                    // The score view reuses the text just set on the total view, so the two always
                    // match.
                    binding.firstTeamScore.setText(binding.firstTeamTotal.getText());

                    for (int i = 0; i < event.competitions.get(0).competitors.get(1).linescores.size(); i++) {
                        DataEspn.Linescore linescore = event.competitions.get(0).competitors.get(1).linescores.get(i);

                        switch (i) {
                            case 0:
                                binding.secondTeamQuarter1.setText(String.valueOf(linescore.value));
                                break;
                            case 1:
                                binding.secondTeamQuarter2.setText(String.valueOf(linescore.value));
                                break;
                            case 2:
                                binding.secondTeamQuarter3.setText(String.valueOf(linescore.value));
                                break;
                            case 3:
                                binding.secondTeamQuarter4.setText(String.valueOf(linescore.value));
                                break;
                            default:
                                break;
                        }
                    }

                    //total score 2
                    binding.secondTeamTotal.setText(event.competitions.get(0).competitors.get(1).score);
                    binding.secondTeamScore.setText(binding.secondTeamTotal.getText());

                    // Builds "(overall)" or "(overall,record shortName)". With records[0]="10-3",
                    // records[3]="6-2" and shortName "X" this gives "(10-3,6-2 X)". The suffix
                    // needs more than three records.
                    if (ListUtils.isNotEmpty(event.competitions.get(0).competitors) && ListUtils.isNotEmpty(event.competitions.get(0).competitors.get(0).records)) {
                        StringBuilder builder = new StringBuilder();
                        builder.append("(")
                                .append(event.competitions.get(0).competitors.get(0).records.get(0).summary);

                        if (!ListUtils.isEmpty(event.competitions.get(0).groups) && event.competitions.get(0).competitors.get(0).records.size() > 3) {
                            builder.append(",")
                                    .append(event.competitions.get(0).competitors.get(0).records.get(3).summary + " " + event.competitions.get(0).groups.shortName);
                        }

                        builder.append(")");

                        binding.firstTeamRecord.setText(builder.toString());
                    }

                    // Same format for the second team.
                    if (ListUtils.isNotEmpty(event.competitions.get(0).competitors) && ListUtils.isNotEmpty(event.competitions.get(0).competitors.get(1).records)) {
                        StringBuilder builder = new StringBuilder();
                        builder.append("(")
                                .append(event.competitions.get(0).competitors.get(1).records.get(0).summary);

                        if (!ListUtils.isEmpty(event.competitions.get(0).groups) && !ListUtils.isEmpty(event.competitions.get(0).competitors.get(1).records)
                                && event.competitions.get(0).competitors.get(1).records.size() > 3) {
                            builder.append(",")
                                    .append(event.competitions.get(0).competitors.get(1).records.get(3).summary + " " + event.competitions.get(0).groups.shortName);
                        }

                        builder.append(")");

                        binding.secondTeamRecord.setText(builder.toString());
                    }

                    //parse video

                    try {
                        // The first parsed model's html field is read as JSON for the video strip.
                        // The loop collects each event's video from the first league of the first
                        // sport and skips events that have none. Any failure here, such as an
                        // empty model list, malformed JSON or a missing nested list, leaves the
                        // video list as it was, and the play list below is still shown.
                        RankingEspn espn = new Gson().fromJson(dataList.get(0).html, RankingEspn.class);

                        ArrayList<RankingEspn.Video> videos = new ArrayList<>();

                        for (int i = 0; i < espn.data.sports.get(0).leagues.get(0).events.size(); i++) {
                            if (espn.data.sports.get(0).leagues.get(0).events.get(i).video != null) {
                                videos.add(espn.data.sports.get(0).leagues.get(0).events.get(i).video);
                            }
                        }

                        videoAdapter.setDataList(videos);
                    } catch (Exception e) {

                    }

                    // The whole parsed list, headers included, replaces the rows. The content is
                    // revealed and the loading view dismissed only after a full pass through
                    // showEvent.
                    playAdapter.setDataList(dataList);
                    playAdapter.setMoreData(false);
                    binding.contentLayout.setVisibility(View.VISIBLE);
                    binding.recyclerView.dismissLoading();

                }
            }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // The refresh is cancelled before super.onDestroy, so no tick reloads into a destroyed
        // screen. An interstitial is then requested each time the screen is destroyed.
        if (refreshTask != null && scheduler != null) {
            scheduler.cancel(refreshTask);
        }
        super.onDestroy();
        AdManager.getInstance().showInterstitial();
    }
}
