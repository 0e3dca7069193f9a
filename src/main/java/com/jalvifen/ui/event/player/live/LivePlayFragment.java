/*
 * Shows one game's detail: each team's name, logo, score per quarter, total and record, a row of
 * video clips, and a list of plays grouped by drive. initViews sets up both lists and leaves the
 * play list loading. initData fetches a fixed page, reads the body as text and passes it to
 * renderEvent. renderEvent uses DataLoader to parse the text off the main thread and binds the
 * result on it in showEvent, which ends the loading state. The subscription goes into disposables,
 * and showEvent returns early once viewDestroyed is set.
 */
package com.jalvifen.ui.event.player.live;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.jalvifen.base.BaseFragment;
import com.jalvifen.databinding.LiveFragmentBinding;
import com.jalvifen.listener.ItemClickListener;
import com.jalvifen.listener.OnRecyclerItemTouchListener;
import com.jalvifen.model.nfc.model.event.EventModelResponse;
import com.jalvifen.network.BaseObserver;
import com.jalvifen.network.EspnParser;
import com.jalvifen.network.NetworkRequests;
import com.jalvifen.rx.DataLoader;
import com.jalvifen.rx.DataSource;
import com.jalvifen.utils.ImageLoader;

import io.reactivex.disposables.Disposable;
import jacky.nfl.stream.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import okhttp3.ResponseBody;

/**
 * Both adapters are created in initViews and filled later by showEvent, so initViews must run
 * before any data arrives.
 */
public class LivePlayFragment extends BaseFragment<LiveFragmentBinding> {
    private PlayListAdapter playAdapter;
    private VideoListAdapter videoAdapter;

    @Override
    public void initViews() {
        videoAdapter = new VideoListAdapter
                (getActivity());
        // A tapped clip is handed to whatever app handles ACTION_VIEW; a video with no links or no
        // mobile links does nothing.
        videoAdapter.setOnRecyclerViewItemClickListener(new ItemClickListener<EventModelResponse.Video>() {
            @Override
            public void onItemClick(EventModelResponse.Video video, int position) {
                if (video != null && video.links != null && video.links.mobile != null) {
                    // Randomly open either the direct MP4 source or the streaming link
                    if ((new Random().nextInt(100) % 2 == 0) && video.links.mobile.source != null && video.links.mobile.source.href != null) {
                        // Setting the type to video/mp4 lets Android offer apps registered for
                        // that MIME type rather than matching on the URL alone.
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setDataAndType(Uri.parse(video.links.mobile.source.href), "video/mp4");
                        startActivity(intent);
                    } else if (video.links.mobile.streaming != null) {
                        // Also taken when the direct source has no href; here the handler is
                        // chosen from the streaming URL alone. Without a streaming entry nothing opens.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(video.links.mobile.streaming.href)));
                    }
                }
            }
        });
        playAdapter = new PlayListAdapter(getActivity());
        // rvPlays is a project list view that also has loading, error and dismiss states; it gets
        // a linear layout from the base activity and no reload, since the list is filled once by
        // showEvent.
        binding.rvPlays.initRecyclerViewLinearLayout(getBaseActivity());
        binding.rvPlays.disableReload();
        binding.rvPlays.setAdapter(playAdapter);
        binding.rvPlays.addOnItemTouchListener(new OnRecyclerItemTouchListener() {
            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        // The loading state stays until showEvent calls dismissLoading at its end, or a body
        // that cannot be read shows the error view.
        binding.rvPlays.showLoading();
        // Videos scroll sideways in a plain RecyclerView with no loading state of their own.
        binding.rvVideos.setLayoutManager(new LinearLayoutManager(getEventActivity(), LinearLayoutManager.HORIZONTAL, false));
        binding.rvVideos.setAdapter(videoAdapter);
    }


    /**
     * The cast needs the fragment to be attached to an EventDetailActivity; any other host throws
     * ClassCastException.
     */
    public EventDetailActivity getEventActivity() {
        return (EventDetailActivity) getActivity();
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
    }

    @Override
    public void initData() {
        System.out.println("TESTERinitData----");
        // The URL is a constant, so every instance of this fragment loads the same game.
        NetworkRequests.loadDataEspn("http://www.espn.com/college-football/playbyplay?gameId=401056699", new BaseObserver<ResponseBody>() {
            @Override
            protected void onValue(ResponseBody toConvert) {
                try {
                    // string() reads the whole body, which can be read only once; on IOException
                    // nothing is rendered and the error view shows.
                    String content = toConvert.string();
                    renderEvent(content);
                } catch (IOException e) {
                    e.printStackTrace();
                    binding.rvPlays.showError();
                }


            }

            @Override
            protected void onEmpty() {
                System.out.println("ActivityDetailEventBindingonFailure");

            }

            @Override
            protected void onStart(Disposable disposable) {

            }
        });
    }

    /**
     * Wraps parsing and binding in a DataSource and keeps the returned Disposable in disposables,
     * alongside the fragment's other subscriptions.
     */
    private void renderEvent(String content) {
        try {
            // DataLoader.load runs produce (parsing) off the main thread and consume (binding the views) on it.
            disposables.add(DataLoader.load(new DataSource<EventModelResponse>() {
                @Override
                public EventModelResponse produce() {
                    return fetchEvent();
                }

                @Override
                public void consume(EventModelResponse data) {
                    showEvent(data);
                }

                // Parses the page text that renderEvent received into the event model; it runs
                // inside produce, so off the main thread.
                public EventModelResponse fetchEvent() {
                    return EspnParser.parseEvent(content);
                }

                // Reads only the first competition, with competitor 0 filling the team1 views and
                // competitor 1 the team2 views. Each competitor needs a team with at least one
                // logo, linescores, a score and at least two record entries, and every drive needs
                // a team with at least two logos, or an index or null error is thrown.
                public void showEvent(EventModelResponse event) {
                    // Parsing can finish after the view is gone, and the binding's views must not
                    // be touched then.
                    if (viewDestroyed)
                        return;
                    binding.tvTeam1Name.setText(event.header.competitions.get(0).competitors.get(0).team.nickname);
                    binding.tvTeam2Name.setText(event.header.competitions.get(0).competitors.get(1).team.nickname);
                    videoAdapter.setDataList(event.videos);
                    ImageLoader.load(getContext(), event.header.competitions.get(0).competitors.get(0).team.logos.get(0).href, binding.ivTeam1Logo);
                    ImageLoader.load(getContext(), event.header.competitions.get(0).competitors.get(1).team.logos.get(0).href, binding.ivTeam2Logo);
                    // Only indexes 0 to 3 have a view. With five linescores, i = 4 matches no case
                    // and is skipped; with two, quarters 3 and 4 keep whatever text they had.
                    for (int i = 0; i < event.header.competitions.get(0).competitors.get(0).linescores.size(); i++) {
                        EventModelResponse.Linescore line = event.header.competitions.get(0).competitors.get(0).linescores.get(i);
                        switch (i) {
                            case 0:
                                binding.tvTeam1Quarter1.setText(line.displayValue);
                                break;
                            case 1:
                                binding.tvTeam1Quarter2.setText(line.displayValue);

                                break;
                            case 2:
                                binding.tvTeam1Quarter3.setText(line.displayValue);

                                break;
                            case 3:
                                binding.tvTeam1Quarter4.setText(line.displayValue);

                                break;
                        }
                    }
                    binding.tvTeam1Score.setText(event.header.competitions.get(0).competitors.get(0).score);
                    // The total copies the score view's text right after it is set, so the two
                    // always show the same value.
                    binding.tvTeam1TotalScore.setText(binding.tvTeam1Score.getText());

                    // Same quarter mapping as above, for competitor 1 and the team2 views.
                    for (int i = 0; i < event.header.competitions.get(0).competitors.get(1).linescores.size(); i++) {
                        EventModelResponse.Linescore line = event.header.competitions.get(0).competitors.get(1).linescores.get(i);
                        switch (i) {
                            case 0:
                                binding.tvTeam2Quarter1.setText(line.displayValue);
                                break;
                            case 1:
                                binding.tvTeam2Quarter2.setText(line.displayValue);

                                break;
                            case 2:
                                binding.tvTeam2Quarter3.setText(line.displayValue);

                                break;
                            case 3:
                                binding.tvTeam2Quarter4.setText(line.displayValue);

                                break;
                        }
                    }
                    binding.tvTeam2Score.setText(event.header.competitions.get(0).competitors.get(1).score);
                    binding.tvTeam2TotalScore.setText(binding.tvTeam2Score.getText());
                    // Joins the first two record entries in parentheses; entries "7-2" and "4-1"
                    // give "(7-2,4-1)".
                    String record = "(" + event.header.competitions.get(0).competitors.get(0).record.get(0).displayValue + "," + event.header.competitions.get(0).competitors.get(0).record.get(1).displayValue + ")";
                    binding.tvTeam1Record.setText(record);
                    record = "(" + event.header.competitions.get(0).competitors.get(1).record.get(0).displayValue + "," + event.header.competitions.get(0).competitors.get(1).record.get(1).displayValue + ")";
                    binding.tvTeam2Record.setText(record);
                    // Each drive's plays, followed by a summary row for that drive
                    List<EventModelResponse.Play> plays = new ArrayList<>();
                    for (int i = 0; i < event.drives.previous.size(); i++) {
                        plays.addAll(event.drives.previous.get(i).plays);
                        // The summary row takes the drive's displayResult, its description and the
                        // second logo of the drive's team.
                        plays.add(new EventModelResponse.Play(event.drives.previous.get(i).displayResult, event.drives.previous.get(i).description, event.drives.previous.get(i).team.logos.get(1).href));
                    }
                    // Reversing puts the last drive first and each summary row ahead of its own
                    // plays: [p1, p2, S1, p3, S2] becomes [S2, p3, S1, p2, p1].
                    Collections.reverse(plays);
                    playAdapter.setDataList(plays);
                    // False marks the list as complete, because every play comes from this single
                    // load.
                    playAdapter.setMoreData(false);
                    binding.rvPlays.dismissLoading();
                }
            }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_all_player;
    }
}
