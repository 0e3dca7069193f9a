/*
 * Binds scoreboard events into RecyclerView rows: team names, records, logos, broadcast text,
 * per-period scores with totals and, depending on the live flag and app-info settings, a row of
 * link buttons. App info is looked up through ObjectCache when the adapter is built and again on
 * each setDataList, and every holder reads it through the adapter's field. ScoreHolder.bindEvent
 * does the per-row work, calling the adapter's two button builders for each link model and its own
 * createTextView for score cells. Clicks open a video player, an external viewer or a play-by-play
 * screen, and show an ad on a random share of clicks.
 */
package com.jalvifen.ui.scoreboard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvifen.adapter.BaseRecyclerAdapter;
import com.jalvifen.adapter.CommonHolder;
import com.jalvifen.databinding.ItemScoreBinding;
import com.jalvifen.model.nfc.model.event.LinkModel;
import com.jalvifen.model.nfc.model.score.espn.DataEspn;
import com.jalvifen.model.response.AppInfoResponse;
import com.jalvifen.ui.event.player.live.PlayByPlayActivity;
import com.jalvifen.ui.event.player.live.finalgame.PlayByPlayFinalActivity;
import com.jalvifen.ui.player.mx.VideoPlayerActivity;
import com.jalvifen.ui.player.youtube.ui.YouTubePlayerAppCompatActivity;
import com.jalvifen.utils.AdManager;
import com.jalvifen.utils.ImageLoader;
import com.jalvifen.utils.ListUtils;
import com.jalvifen.utils.ObjectCache;
import com.jalvifen.utils.StatusTextUtils;
import com.google.gson.Gson;

import jacky.nfl.stream.R;

import java.util.List;
import java.util.Random;

public class ScoreAdapter extends BaseRecyclerAdapter<DataEspn.Event> {
    /**
     * App settings fetched by the AppInfoResponse class name; when null, bindEvent builds no link
     * buttons.
     */
    private AppInfoResponse appInfo;
    /**
     * Chosen once per adapter: true enables the link-button row, false enables the finished-game
     * play-by-play button instead.
     */
    private boolean isLive;

    public ScoreAdapter(Context context, boolean isLive) {
        super(context);
        appInfo = ObjectCache.get(context, AppInfoResponse.class.getName(), AppInfoResponse.class);
        this.isLive = isLive;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the item view type is built here; any other type goes to the base adapter.
        if (viewType == RecyclerViewType.VIEW_TYPE_ITEM.value()) {
            // attachToRoot is false because the RecyclerView attaches the row itself.
            ItemScoreBinding item = DataBindingUtil.inflate(getInflater(), R.layout.item_score, parent, false);
            return new ScoreHolder(item);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    /**
     * App info is looked up again before the new list reaches the base adapter, so rows bound from
     * this list see the current settings rather than those from construction.
     */
    @Override
    public void setDataList(List<DataEspn.Event> dataList) {
        appInfo = ObjectCache.get(context, AppInfoResponse.class.getName(), AppInfoResponse.class);
        super.setDataList(dataList);
    }

    /**
     * Returns null when the link is inactive or has no name or source; callers must skip a null
     * result.
     */
    @SuppressLint("RtlHardcoded")
    private final TextView createStreamButton(final Context context, final LinkModel model) {
        if (!model.isActive || TextUtils.isEmpty(model.name) || TextUtils.isEmpty(model.src)) {
            return null;
        }
        Button b = new Button(context);
        b.setText(model.name);
        // The height of 96 and the margins and padding below are raw pixel values, as LayoutParams
        // and setPadding take them.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 96);
        lp.setMargins(4, 8, 4, 8);
        lp.gravity = Gravity.CENTER;
        b.setLayoutParams(lp);
        b.setGravity(Gravity.CENTER);
        b.setTextSize(13.5F);
        b.setPadding(12, 0, 12, 0);
        b.setAllCaps(false);
        b.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
        b.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
        // This replaces the colour background set just before, so the rounded drawable is what
        // shows.
        b.setBackgroundResource(R.drawable.ic_button_rounded_border);
        b.setVisibility(View.VISIBLE);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (model == null || TextUtils.isEmpty(model.src) || context == null) {
                    return;
                }

                // show an ad on roughly one in three clicks
                Random rd = new Random();
                // nextInt(100) gives 0 to 99, and 34 of those values are multiples of 3, so the ad
                // shows on about 34% of clicks.
                int index = rd.nextInt(100);
                if (index % 3 == 0) {
                    AdManager.getInstance().showAd();
                }

                // MX links go to the in-app video player with the trimmed source; all other links
                // take one of the two branches below.
                if (model.isMx) {
                    Intent intent = new Intent(context, VideoPlayerActivity.class);
                    intent.putExtra(VideoPlayerActivity.EXTRA_LINK, model.src.trim());
                    context.startActivity(intent);
                } else {
                    String link = model.src.trim();
                    if (link.contains("?")) {
                    }

                    // With the youtube flag, the source URI is handed to any app that can view it;
                    // without it, the in-app player gets an ID cut from the URL.
                    if (model.youtube) {
                        Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(model.src.trim()));
                        context.startActivity(myIntent);
                    } else {
                        YouTubePlayerAppCompatActivity.start(context, false, link.replace("https://www.youtube.com/watch?v=", "").replace("&feature=youtu.be", ""));
                    }
                }
            }
        });
        return b;
    }

    /**
     * Same checks and styling as createStreamButton but no click listener; bindEvent attaches one
     * that opens the live play-by-play screen.
     */
    @SuppressLint("RtlHardcoded")
    private final TextView createPlayByPlayButton(final Context context, final LinkModel model) {
        if (!model.isActive || TextUtils.isEmpty(model.name) || TextUtils.isEmpty(model.src)) {
            return null;
        }
        Button b = new Button(context);
        b.setText(model.name);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 96);
        lp.setMargins(4, 8, 4, 8);
        lp.gravity = Gravity.CENTER;
        b.setLayoutParams(lp);
        b.setGravity(Gravity.CENTER);
        b.setTextSize(13.5F);
        b.setPadding(12, 0, 12, 0);
        b.setAllCaps(false);
        b.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
        b.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
        b.setBackgroundResource(R.drawable.ic_button_rounded_border);
        b.setVisibility(View.VISIBLE);
        return b;
    }

    /**
     * Row holder; as an inner class it reads the adapter's appInfo and isLive and calls its button
     * builders.
     */
    public class ScoreHolder extends CommonHolder {

        public ScoreHolder(ItemScoreBinding itemBinding) {
            super(itemBinding);
        }

        /**
         * Casts the list item to an event; the adapter must only hold DataEspn.Event items.
         */
        @Override
        public void bindData(Object item, int position) {
            bindEvent((DataEspn.Event) item, position);
        }

        /**
         * Reads competitions.get(0) and competitors 0 (home) and 1 (away) without size checks, and
         * event.status.type directly, so each event with competitions needs at least one
         * competition, two competitors and a status. An event with null competitions binds
         * nothing, so the row keeps whatever a recycled view last showed.
         */
        public void bindEvent(final DataEspn.Event event, int position) {
            if (event.competitions != null) {
                ((ItemScoreBinding) getBinding()).tvStatus.setText(StatusTextUtils.formatStatus(event.status.type.shortDetail));
                ((ItemScoreBinding) getBinding()).tvHomeName.setText(event.competitions.get(0).competitors.get(0).team.displayName);
                ((ItemScoreBinding) getBinding()).tvAwayName.setText(event.competitions.get(0).competitors.get(1).team.displayName);
                if (position == 1) {
                    System.out.println("FPT" + new Gson().toJson(event.competitions));
                }

                // Builds the home record text from records index 0, adding index 3 only when there
                // are at least four records.
                if (ListUtils.isNotEmpty(event.competitions.get(0).competitors)) {
                    if (ListUtils.isNotEmpty(event.competitions.get(0).competitors.get(0).records)) {
                        // The record reads "(summary)" or "(summary,summary shortName)". For
                        // example, "(7-3,4-2 East)" uses the first record, then the fourth record
                        // (when there is one) followed by the group short name.
                        StringBuilder data = new StringBuilder();
                        data.append("(").append(event.competitions.get(0).competitors.get(0).records.get(0).summary);
                        // The group short name follows the fourth record; both are added only when
                        // groups passes the ListUtils check and there are more than three records.
                        if (!ListUtils.isEmpty(event.competitions.get(0).groups) && event.competitions.get(0).competitors.get(0).records.size() > 3) {
                            data.append(",").append(event.competitions.get(0).competitors.get(0).records.get(3).summary + " " + event.competitions.get(0).groups.shortName);
                        }
                        data.append(")");
                        ((ItemScoreBinding) getBinding()).tvHomeRecord.setText(data.toString());
                    }
                }

                // Away record follows the same format as the home record, using competitor 1.
                if (ListUtils.isNotEmpty(event.competitions.get(0).competitors)) {
                    if (ListUtils.isNotEmpty(event.competitions.get(0).competitors.get(1).records)) {
                        StringBuilder data = new StringBuilder();
                        data.append("(").append(event.competitions.get(0).competitors.get(1).records.get(0).summary);
                        if (!ListUtils.isEmpty(event.competitions.get(0).groups)) {
                            // The records emptiness check repeats the one above; the size test is
                            // what guards get(3).
                            if (!ListUtils.isEmpty(event.competitions.get(0).competitors.get(1).records) && event.competitions.get(0).competitors.get(1).records.size() > 3) {
                                data.append(",").append(event.competitions.get(0).competitors.get(1).records.get(3).summary + " " + event.competitions.get(0).groups.shortName);
                            }
                        }
                        data.append(")");
                        ((ItemScoreBinding) getBinding()).tvAwayRecord.setText(data.toString());
                    }
                }
                ImageLoader.load(getContext(), event.competitions.get(0).competitors.get(0).team.logo, ((ItemScoreBinding) getBinding()).imgHomeLogo);
                ImageLoader.load(getContext(), event.competitions.get(0).competitors.get(1).team.logo, ((ItemScoreBinding) getBinding()).imgAwayLogo);
                // A completed game shows "T" instead of broadcast names, checked before the
                // broadcast list.
                if (event.competitions.get(0).status != null && event.competitions.get(0).status.type != null && event.competitions.get(0).status.type.completed) {
                    ((ItemScoreBinding) getBinding()).tvBroadcast.setText("T");
                } else if (event.competitions.get(0).broadcasts != null && ListUtils.isNotEmpty(event.competitions.get(0).broadcasts)
                        && ListUtils.isNotEmpty(event.competitions.get(0).broadcasts.get(0).names)) {
                    // Names are joined with a trailing "/" that substring then drops:
                    // ["ABC","XYZ"] gives "ABC/XYZ/" and then "ABC/XYZ". The loop runs only when
                    // names is non-empty, so the string has at least one character to cut.
                    String broadcast_str = "";
                    for (String s : event.competitions.get(0).broadcasts.get(0).names) {
                        broadcast_str = broadcast_str + s + "/";
                    }
                    ((ItemScoreBinding) getBinding()).tvBroadcast.setText(broadcast_str.substring(0, broadcast_str.length() - 1));
                } else {
                    ((ItemScoreBinding) getBinding()).tvBroadcast.setText("");
                }

                // Period rows are driven by the home team's linescores; the away list is indexed
                // by the same positions.
                if (event.competitions.get(0).competitors.get(0).linescores != null && event.competitions.get(0).competitors.get(0).linescores.size() > 0) {
                    ((ItemScoreBinding) getBinding()).layoutPeriods.removeAllViews();
                    ((ItemScoreBinding) getBinding()).layoutHomeScores.removeAllViews();
                    ((ItemScoreBinding) getBinding()).layoutAwayScores.removeAllViews();

                    int homeScore = 0;

                    int awayScore = 0;
                    // Labels are "1" to "4" for the first four entries and "OT" for every later
                    // one, so five entries read 1 2 3 4 OT. Totals are summed as cells are added.
                    for (int score_i = 0; score_i < event.competitions.get(0).competitors.get(0).linescores.size(); score_i++) {
                        // If the away list is shorter, get throws after that period's label, home
                        // cell and home sum are already added, so the away row ends up one cell
                        // short and the loop goes on with the next index.
                        try {
                            if (score_i < 4) {
                                ((ItemScoreBinding) getBinding()).layoutPeriods.addView(createTextView(getContext(), String.valueOf(score_i + 1), false));
                            } else {
                                ((ItemScoreBinding) getBinding()).layoutPeriods.addView(createTextView(getContext(), "OT", false));
                            }
                            ((ItemScoreBinding) getBinding()).layoutHomeScores.addView(createTextView(getContext(), event.competitions.get(0).competitors.get(0).linescores.get(score_i).value, false));
                            homeScore += event.competitions.get(0).competitors.get(0).linescores.get(score_i).value;
                            ((ItemScoreBinding) getBinding()).layoutAwayScores.addView(createTextView(getContext(), event.competitions.get(0).competitors.get(1).linescores.get(score_i).value, false));
                            awayScore += event.competitions.get(0).competitors.get(1).linescores.get(score_i).value;
                        } catch (IndexOutOfBoundsException e) {
                            e.printStackTrace();
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                    ((ItemScoreBinding) getBinding()).layoutPeriods.setVisibility(View.VISIBLE);
                    ((ItemScoreBinding) getBinding()).layoutHomeScores.setVisibility(View.VISIBLE);
                    ((ItemScoreBinding) getBinding()).layoutAwayScores.setVisibility(View.VISIBLE);

                    // The period rows stay visible only when a point was scored; a 0-0 game hides
                    // them.
                    if (homeScore != 0 || awayScore != 0) {
                        StringBuilder homeSb = new StringBuilder();
                        homeSb.append(String.valueOf(homeScore));
                        if (homeScore > awayScore) {
                            // Marks the higher total with a left-pointing triangle; on a tie
                            // neither side gets one.
                            homeSb.append("\u25c0");
                        }

                        ((ItemScoreBinding) getBinding()).tvHomeTotal.setText(homeSb.toString());

                        StringBuilder awaySb = new StringBuilder();
                        awaySb.append(String.valueOf(awayScore));
                        if (homeScore < awayScore) {
                            awaySb.append("\u25c0");
                        }

                        ((ItemScoreBinding) getBinding()).tvAwayTotal.setText(awaySb.toString());
                    } else {
                        ((ItemScoreBinding) getBinding()).layoutPeriods.setVisibility(View.INVISIBLE);
                        ((ItemScoreBinding) getBinding()).layoutHomeScores.setVisibility(View.INVISIBLE);
                        ((ItemScoreBinding) getBinding()).layoutAwayScores.setVisibility(View.INVISIBLE);
                    }

                    ((ItemScoreBinding) getBinding()).tvHomeTotal.setVisibility(homeScore == 0 ? View.INVISIBLE : View.VISIBLE);
                    ((ItemScoreBinding) getBinding()).tvAwayTotal.setVisibility(awayScore == 0 ? View.INVISIBLE : View.VISIBLE);
                } else {
                    ((ItemScoreBinding) getBinding()).layoutPeriods.setVisibility(View.INVISIBLE);
                    ((ItemScoreBinding) getBinding()).layoutHomeScores.setVisibility(View.INVISIBLE);
                    ((ItemScoreBinding) getBinding()).layoutAwayScores.setVisibility(View.INVISIBLE);
                    ((ItemScoreBinding) getBinding()).tvHomeTotal.setVisibility(View.INVISIBLE);
                    ((ItemScoreBinding) getBinding()).tvAwayTotal.setVisibility(View.INVISIBLE);
                }
                ((ItemScoreBinding) getBinding()).layoutLinks.removeAllViews();
                // Link buttons are built only for live adapters with app info present and the
                // eventEspn flag set; old buttons are removed first so recycled rows do not keep
                // them.
                if (appInfo != null && isLive) {

                    if (appInfo.eventEspn) {
                        if (event.linkModels != null && event.linkModels.size() > 0) {
                            for (LinkModel item : event.linkModels) {
                                TextView linkButton;
                                // Play-by-play links get a button without a listener, set below;
                                // other links get a stream button that handles its own click.
                                if (item.playByPlay) {
                                    linkButton = createPlayByPlayButton(getContext(), item);
                                } else {
                                    linkButton = createStreamButton(getContext(), item);
                                }
                                // A null button means the link failed the builder's checks and is
                                // left out.
                                if (linkButton != null) {
                                    if (item.isActive) {
                                        if (item.playByPlay) {

                                            ((ItemScoreBinding) getBinding()).layoutLinks.addView(linkButton);

                                            // Opens the live play-by-play screen with the event id
                                            // under "ID_EVENT", then may show an ad at the same
                                            // 34-in-100 odds as stream clicks.
                                            linkButton.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    Random rd = new Random();
                                                    int index = rd.nextInt(100);
                                                    Intent intent = new Intent(getContext(), PlayByPlayActivity.class);
                                                    intent.putExtra("ID_EVENT", event.id);
                                                    getContext().startActivity(intent);
                                                    if (index % 3 == 0) {
                                                        AdManager.getInstance().showAd();
                                                    }
                                                }
                                            });

                                        } else {
                                            ((ItemScoreBinding) getBinding()).layoutLinks.addView(linkButton);
                                        }
                                    }
                                }

                            }
                            // The links row is made visible only when isShowWatch is set;
                            // otherwise its visibility is left as it was.
                            if (appInfo.isShowWatch)
                                ((ItemScoreBinding) getBinding()).layoutLinks.setVisibility(View.VISIBLE);
                        }
                        ((ItemScoreBinding) getBinding()).tvLinkState.setText(event.linkModels != null && event.linkModels.size() > 0 ? "Link stream ..." : "Updating...");
                    }
                } else {
                    System.out.println("DKMM");
                }


                // Finished-game mode: the play-by-play button shows only when the event has
                // play-by-play data, and is rebound on each bind so it always refers to this row's
                // event.
                if (!isLive) {
                    ((ItemScoreBinding) getBinding()).btnPlayByPlay.setVisibility(!event.playByPlay ? View.GONE : View.VISIBLE);
                    ((ItemScoreBinding) getBinding()).btnPlayByPlay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Random rd = new Random();
                            int index = rd.nextInt(100);
                            Intent intent = new Intent(getContext(), PlayByPlayFinalActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("ID_EVENT", event.id);
                            // The whole event is placed in PlayByPlayFinalActivity's static field
                            // before the start call; only the id goes through the bundle.
                            PlayByPlayFinalActivity.event = event;
                            intent.putExtras(bundle);
                            getContext().startActivity(intent);
                            if (index % 3 == 0) {
                                AdManager.getInstance().showAd();
                            }
                        }
                    });
                }

            }
        }

        /**
         * Turns an int score into text and uses the String version below; isWeight has no effect
         * there.
         */
        private final TextView createTextView(Context context, int value, boolean isWeight) {
            return createTextView(context, String.valueOf(value), isWeight);
        }

        private final TextView createTextView(Context context, String value, boolean isWeight) {
            TextView tv = new TextView(context);
            tv.setText(String.valueOf(value));
            tv.setGravity(Gravity.CENTER_VERTICAL);
            // Zero width with weight 1 makes the cells share a horizontal LinearLayout equally;
            // five period cells each take a fifth of the row.
            tv.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
            tv.setMaxLines(1);
            return tv;
        }
    }

}
