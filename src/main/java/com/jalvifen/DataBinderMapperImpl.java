/*
 * Maps inflated layout roots to their generated data-binding classes for the 24 layouts listed
 * here. INTERNAL_LAYOUT_ID_LOOKUP first turns a layout resource id into a private index from 1 to
 * 24. getDataBinder then switches on that index, checks the root view's tag against the expected
 * "layout/<name>_0" string and constructs the matching binding. getLayoutId goes the other way,
 * from tag string to resource id, through LayoutTags, and convertBrIdToString looks names up in
 * BrIds. The two tables and the switch must list the same layouts with the same tags, or lookups
 * in one direction fail.
 */
package com.jalvifen;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.jalvifen.databinding.ActivityDetailEventBinding;
import com.jalvifen.databinding.ActivityInfoBindingImpl;
import com.jalvifen.databinding.ActivityMainBindingImpl;
import com.jalvifen.databinding.ActivityPlayByPlayBinding;
import com.jalvifen.databinding.ActivitySplashBinding;
import com.jalvifen.databinding.ActivityVideoPlayerMxBinding;
import com.jalvifen.databinding.BaseRecyclerViewBinding;
import com.jalvifen.databinding.FragmentAllPlayerBinding;
import com.jalvifen.databinding.FragmentEventBinding;
import com.jalvifen.databinding.RankingBindingImpl;
import com.jalvifen.databinding.SeasonFilterBindingImpl;
import com.jalvifen.databinding.FilterGroupBindingImpl;
import com.jalvifen.databinding.AppItemBindingImpl;
import com.jalvifen.databinding.ItemLivePlayerBinding;
import com.jalvifen.databinding.ItemRankingBinding;
import com.jalvifen.databinding.ItemScoreBindingImpl;
import com.jalvifen.databinding.ItemStandingBinding;
import com.jalvifen.databinding.ItemStandingTitleBinding;
import com.jalvifen.databinding.ItemStatusNetworkBinding;
import com.jalvifen.databinding.ItemTitleEventBindingImpl;
import com.jalvifen.databinding.ItemVentBinding;
import com.jalvifen.databinding.ItemVideoEventBindingImpl;
import com.jalvifen.databinding.NavHeaderBinding;
import com.jalvifen.databinding.ToolBarAppBinding;

import jacky.nfl.stream.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Private indexes start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not
   * hold, so 0 has to mean an unknown layout.
   */
  private static final int LAYOUT_ACTIVITYDETAILEVENT = 1;

  private static final int LAYOUT_ACTIVITYINFO = 2;

  private static final int LAYOUT_ACTIVITYMAIN = 3;

  private static final int LAYOUT_ACTIVITYPLAYBYPLAY = 4;

  private static final int LAYOUT_ACTIVITYSPLASH = 5;

  private static final int LAYOUT_ACTIVITYVIDEOPLAYERMX = 6;

  private static final int LAYOUT_BASERECYCLERVIEW = 7;

  private static final int LAYOUT_FRAGMENTALLPLAYER = 8;

  private static final int LAYOUT_FRAGMENTEVENT = 9;

  private static final int LAYOUT_FRAGMENTRANKING = 10;

  private static final int LAYOUT_FRAGMENTSCORE = 11;

  private static final int LAYOUT_FRAGMENTSTANDING = 12;

  private static final int LAYOUT_ITEMINFOAPP = 13;

  private static final int LAYOUT_ITEMLIVEPLAYER = 14;

  private static final int LAYOUT_ITEMRANKING = 15;

  private static final int LAYOUT_ITEMSCORE = 16;

  private static final int LAYOUT_ITEMSTANDING = 17;

  private static final int LAYOUT_ITEMSTANDINGTITLE = 18;

  private static final int LAYOUT_ITEMSTATUSNETWORK = 19;

  private static final int LAYOUT_ITEMTITLEEVENT = 20;

  private static final int LAYOUT_ITEMVENT = 21;

  private static final int LAYOUT_ITEMVIDEOEVENT = 22;

  private static final int LAYOUT_NAVHEADER = 23;

  /**
   * The highest index, equal to the number of layouts and to the capacity given to the lookup
   * below.
   */
  private static final int LAYOUT_TOOLBARAPP = 24;

  /**
   * Maps R.layout resource ids to the private indexes above. It is filled once in the static block
   * and only read afterwards.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(24);

  static {
    // A layout id must be put here to be bound at all. An id left out reads back as 0, and
    // getDataBinder returns null for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_detail_event, LAYOUT_ACTIVITYDETAILEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_info, LAYOUT_ACTIVITYINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_play_by_play, LAYOUT_ACTIVITYPLAYBYPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_player_mx, LAYOUT_ACTIVITYVIDEOPLAYERMX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_recycler_view, LAYOUT_BASERECYCLERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_all_player, LAYOUT_FRAGMENTALLPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_event, LAYOUT_FRAGMENTEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ranking, LAYOUT_FRAGMENTRANKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_score, LAYOUT_FRAGMENTSCORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_standing, LAYOUT_FRAGMENTSTANDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_info_app, LAYOUT_ITEMINFOAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_player, LAYOUT_ITEMLIVEPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ranking, LAYOUT_ITEMRANKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_score, LAYOUT_ITEMSCORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_standing, LAYOUT_ITEMSTANDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_standing_title, LAYOUT_ITEMSTANDINGTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_status_network, LAYOUT_ITEMSTATUSNETWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_title_event, LAYOUT_ITEMTITLEEVENT);
    // Example: R.layout.item_vent maps to 21, so getDataBinder for that layout lands in the
    // LAYOUT_ITEMVENT case and needs the tag "layout/item_vent_0".
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vent, LAYOUT_ITEMVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video_event, LAYOUT_ITEMVIDEOEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nav_header, LAYOUT_NAVHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_bar_app, LAYOUT_TOOLBARAPP);
  }

  /**
   * Builds the binding for a single inflated root view. It returns null when layoutId is not one
   * of the 24 layouts here, and it throws when the view's tag is missing or does not match the tag
   * expected for that layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id comes back as 0, which skips the whole block.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so a view from an unrelated layout may have no tag
      // without error.
      final Object tag = view.getTag();
      // A missing tag on a known layout throws a RuntimeException instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case from 1 to 24 either returns a new binding or throws, so no path inside the
      // switch reaches the final return.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYDETAILEVENT: {
          // equals is called on the literal, so a tag that is not an equal String fails the match
          // and leads to the IllegalArgumentException rather than any other exception.
          if ("layout/activity_detail_event_0".equals(tag)) {
            return new ActivityDetailEventBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_detail_event is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINFO: {
          if ("layout/activity_info_0".equals(tag)) {
            return new ActivityInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLAYBYPLAY: {
          if ("layout/activity_play_by_play_0".equals(tag)) {
            return new ActivityPlayByPlayBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_play_by_play is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOPLAYERMX: {
          if ("layout/activity_video_player_mx_0".equals(tag)) {
            return new ActivityVideoPlayerMxBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_player_mx is invalid. Received: " + tag);
        }
        case  LAYOUT_BASERECYCLERVIEW: {
          if ("layout/base_recycler_view_0".equals(tag)) {
            return new BaseRecyclerViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for base_recycler_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALLPLAYER: {
          if ("layout/fragment_all_player_0".equals(tag)) {
            return new FragmentAllPlayerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_all_player is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEVENT: {
          if ("layout/fragment_event_0".equals(tag)) {
            return new FragmentEventBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_event is invalid. Received: " + tag);
        }
        // A binding class need not share its layout's name. Here fragment_ranking builds
        // RankingBindingImpl, fragment_score builds SeasonFilterBindingImpl and fragment_standing
        // builds FilterGroupBindingImpl, so renaming either side means changing the case too.
        case  LAYOUT_FRAGMENTRANKING: {
          if ("layout/fragment_ranking_0".equals(tag)) {
            return new RankingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ranking is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCORE: {
          if ("layout/fragment_score_0".equals(tag)) {
            return new SeasonFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_score is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTANDING: {
          if ("layout/fragment_standing_0".equals(tag)) {
            return new FilterGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_standing is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINFOAPP: {
          if ("layout/item_info_app_0".equals(tag)) {
            return new AppItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_info_app is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLIVEPLAYER: {
          if ("layout/item_live_player_0".equals(tag)) {
            return new ItemLivePlayerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_live_player is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRANKING: {
          if ("layout/item_ranking_0".equals(tag)) {
            return new ItemRankingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ranking is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSCORE: {
          if ("layout/item_score_0".equals(tag)) {
            return new ItemScoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_score is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTANDING: {
          if ("layout/item_standing_0".equals(tag)) {
            return new ItemStandingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_standing is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTANDINGTITLE: {
          if ("layout/item_standing_title_0".equals(tag)) {
            return new ItemStandingTitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_standing_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTATUSNETWORK: {
          if ("layout/item_status_network_0".equals(tag)) {
            return new ItemStatusNetworkBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_status_network is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTITLEEVENT: {
          if ("layout/item_title_event_0".equals(tag)) {
            return new ItemTitleEventBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_title_event is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVENT: {
          if ("layout/item_vent_0".equals(tag)) {
            return new ItemVentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vent is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIDEOEVENT: {
          if ("layout/item_video_event_0".equals(tag)) {
            return new ItemVideoEventBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_video_event is invalid. Received: " + tag);
        }
        case  LAYOUT_NAVHEADER: {
          if ("layout/nav_header_0".equals(tag)) {
            return new NavHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for nav_header is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBARAPP: {
          if ("layout/tool_bar_app_0".equals(tag)) {
            return new ToolBarAppBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_bar_app is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Variant that takes an array of root views and examines only views[0].
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // No layout listed here is built through this path. For a known layout the only effect is to
      // throw when the first view has no tag, and every other route ends in null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: turns a root tag back into its layout resource id,
   * for example "layout/nav_header_0" into R.layout.nav_header.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null and unrecognized tags both yield 0, the same not-found value the forward lookup uses.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTags.tagToLayoutId.get(tag);
    // Unboxing happens only after the null check, so an unknown tag returns 0 instead of throwing
    // a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks the id up in BrIds. Only id 0 is registered, so any other id returns null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = BrIds.brIdNames.get(localId);
    return tmpVal;
  }

  /**
   * Returns a fresh one-element list holding the data-binding library's base adapters mapper, to
   * be consulted alongside this one.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Static nested holder. Java initializes it, and so fills brIdNames, only on first use, which is
   * the first call to convertBrIdToString.
   */
  private static class BrIds {
    static final SparseArray<String> brIdNames = new SparseArray<String>(2);

    static {
      // Id 0 is the only name registered, even though the array was created with capacity 2.
      brIdNames.put(0, "_all");
    }
  }

  /**
   * Holder for the tag-to-layout map, built on the first getLayoutId call with a non-null tag.
   * Each key must equal the string getDataBinder compares for the same layout.
   */
  private static class LayoutTags {
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(24);

    static {
      // Each key is "layout/" plus the layout name plus the "_0" suffix, matching the literals in
      // getDataBinder's switch.
      tagToLayoutId.put("layout/activity_detail_event_0", R.layout.activity_detail_event);
      tagToLayoutId.put("layout/activity_info_0", R.layout.activity_info);
      tagToLayoutId.put("layout/activity_main_0", R.layout.activity_main);
      tagToLayoutId.put("layout/activity_play_by_play_0", R.layout.activity_play_by_play);
      tagToLayoutId.put("layout/activity_splash_0", R.layout.activity_splash);
      tagToLayoutId.put("layout/activity_video_player_mx_0", R.layout.activity_video_player_mx);
      tagToLayoutId.put("layout/base_recycler_view_0", R.layout.base_recycler_view);
      tagToLayoutId.put("layout/fragment_all_player_0", R.layout.fragment_all_player);
      tagToLayoutId.put("layout/fragment_event_0", R.layout.fragment_event);
      tagToLayoutId.put("layout/fragment_ranking_0", R.layout.fragment_ranking);
      tagToLayoutId.put("layout/fragment_score_0", R.layout.fragment_score);
      tagToLayoutId.put("layout/fragment_standing_0", R.layout.fragment_standing);
      tagToLayoutId.put("layout/item_info_app_0", R.layout.item_info_app);
      tagToLayoutId.put("layout/item_live_player_0", R.layout.item_live_player);
      tagToLayoutId.put("layout/item_ranking_0", R.layout.item_ranking);
      tagToLayoutId.put("layout/item_score_0", R.layout.item_score);
      tagToLayoutId.put("layout/item_standing_0", R.layout.item_standing);
      tagToLayoutId.put("layout/item_standing_title_0", R.layout.item_standing_title);
      tagToLayoutId.put("layout/item_status_network_0", R.layout.item_status_network);
      tagToLayoutId.put("layout/item_title_event_0", R.layout.item_title_event);
      tagToLayoutId.put("layout/item_vent_0", R.layout.item_vent);
      tagToLayoutId.put("layout/item_video_event_0", R.layout.item_video_event);
      tagToLayoutId.put("layout/nav_header_0", R.layout.nav_header);
      // Last of 24 entries, the same count as INTERNAL_LAYOUT_ID_LOOKUP. A layout added to only
      // one table can be bound but not found by tag, or the reverse.
      tagToLayoutId.put("layout/tool_bar_app_0", R.layout.tool_bar_app);
    }
  }
}
