/*
 * Fetches app settings, then picks a source for the list of events and shows it in the recycler
 * view. onLazyLoad requests the app info and keeps it in the appInfo field, which the later steps
 * read; its version code and flags decide whether the flow ends on the no data view, the default
 * event list or the other-server path. That path loads a link config, then the events with or
 * without a header, and applyLinksAndShow pairs each event with the config entry at the same
 * position before display. Failed requests and empty event lists along that path fall back to
 * loadDefaultEvents, which fetches the list from a fixed address.
 */
package com.jalvifen.ui.event;

import android.text.TextUtils;
import android.view.View;

import com.jalvifen.base.BaseFragment;
import com.jalvifen.databinding.EventFragmentBinding;
import com.jalvifen.listener.OnRecyclerItemTouchListener;
import com.jalvifen.model.nfc.model.event.LinkResponse;
import com.jalvifen.model.response.AppInfoResponse;
import com.jalvifen.model.response.EventResponse;
import com.jalvifen.network.BaseObserver;
import com.jalvifen.network.DisposableMap;
import com.jalvifen.network.NetworkRequests;
import com.jalvifen.rx.DataLoader;
import com.jalvifen.rx.DataSource;
import com.jalvifen.ui.adapter.EventAdapter;
import com.jalvifen.utils.ListUtils;
import com.jalvifen.utils.ObjectCache;

import io.reactivex.disposables.Disposable;
import jacky.nfl.stream.R;

import java.util.ArrayList;

public class EventFragment extends BaseFragment<EventFragmentBinding> {
    /**
     * Created in initViews. Both the link path and the default path replace its whole list with
     * setDataList and turn off further paging with setMoreData(false).
     */
    private EventAdapter eventAdapter;
    /**
     * Address of the default event list. loadDefaultEvents fetches it whenever the app info or the
     * other-server path yields no events.
     */
    String eventUrl = "https://f002.backblazeb2.com/file/examplebucket/nfl/event.json";
    /**
     * Only onValue of the app info request sets it, and loadEvents, loadLinkConfig and the onEmpty
     * branch read it later. A failed app info request therefore reuses whatever an earlier
     * successful one in this fragment stored.
     */
    private AppInfoResponse appInfo;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_event;
    }

    @Override
    public void initViews() {
        eventAdapter = new EventAdapter(getActivity());

        binding.recyclerView.initRecyclerViewLinearLayout(getBaseActivity());
        binding.recyclerView.setAdapter(eventAdapter);

        binding.recyclerView.addOnItemTouchListener(new OnRecyclerItemTouchListener() {
            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        // The loading state stays until one of the loaders below dismisses it or shows the no data
        // or error view.
        binding.recyclerView.showLoading();
    }

    @Override
    public void initData() {
        // The first load goes through the same entry point as later lazy loads.
        onLazyLoad();
    }


    @Override
    public void onLazyLoad() {
        // Skips the whole chain once the view is destroyed or the fragment is detached, since
        // every callback below writes to binding.
        if (viewDestroyed || isDetached()) {
            return;
        }

        if (binding != null && binding.recyclerView != null) {
            binding.recyclerView.showLoading();
        }

        System.out.println("EventFragmentonRefresh");

        // Each run starts over from the app info, so a refresh rereads the version and flags
        // before choosing where events come from.
        NetworkRequests.loadAppInfo("https://f002.backblazeb2.com/file/examplebucket/nfl/appinfo.json", new BaseObserver<AppInfoResponse>() {
            @Override
            protected void onStart(Disposable d) {

            }


            @Override
            protected void onEmpty() {
                // With a failed request, only app info kept from an earlier success can lead to
                // events. For example, a first run that fails leaves appInfo null and ends on the
                // no data view. Unlike onValue, this branch does not look at isStore.
                if (appInfo != null && appInfo.versionCode >= 36) {
                    loadEvents();
                } else {
                    binding.recyclerView.dismissLoading();
                    binding.recyclerView.showNoData();
                }
            }


            @Override
            protected void onValue(AppInfoResponse response) {
                // The response is used only while the fragment is attached and has a context,
                // which ObjectCache.put needs.
                if (response != null && !isDetached() && getContext() != null) {
                    appInfo = response;
                    // Keeps a copy of the response keyed by the AppInfoResponse class name.
                    ObjectCache.put(getContext(), AppInfoResponse.class.getName(), response);

                    // Since && binds tighter than ||, no data is shown only for a version code
                    // below 36 with isStore false. For example, 35 with isStore true, or 40 either
                    // way, goes on to loadEvents.
                    if (appInfo == null || appInfo.versionCode < 36 && !appInfo.isStore) {

                        binding.recyclerView.dismissLoading();
                        binding.recyclerView.showNoData();
                    } else {
                        loadEvents();

                    }
                }
            }
        });


    }


    /**
     * Shows the loading state again. It then sends events through the link config when serverOther
     * is set, and straight to the default list otherwise, including when appInfo is null.
     */
    private void loadEvents() {
        binding.recyclerView.showLoading();
        if (appInfo != null) {
            if (appInfo.serverOther) {
                loadLinkConfig();
            } else {
                loadDefaultEvents();
            }
        } else {
            loadDefaultEvents();
        }
    }

    /**
     * Called only from loadEvents when appInfo is set and serverOther is true, so appInfo is
     * present when the callbacks below read its header.
     */
    private void loadLinkConfig() {
        NetworkRequests.loadLinkServer("https://f002.backblazeb2.com/file/examplebucket/nfl/link2.json", new BaseObserver<LinkResponse>() {
            @Override
            protected void onStart(Disposable d) {
                DisposableMap.publish("getListDataServerSampleConfig", d);
            }

            @Override
            protected void onEmpty() {
                System.out.println("onFailure--------");
                // A failed or empty link config request drops to the default list.
                loadDefaultEvents();

            }

            @Override
            protected void onValue(LinkResponse links) {
                // A null config or a detached fragment ends here without touching the view.
                if (links == null || isDetached()) {
                    return;
                }

                // An empty header means the plain events request. Otherwise the header and
                // userAgent from the app info are sent along with it.
                if (TextUtils.isEmpty(appInfo.header)) {
                    loadOtherServerEvents(links);
                } else {
                    if (!TextUtils.isEmpty(appInfo.header) && appInfo != null) {
                        loadOtherServerEventsWithHeader(appInfo.header, appInfo.userAgent, links);
                    } else {
                        loadDefaultEvents();

                    }
                }
            }
        });
    }

    /**
     * Fetches events from the other server and pairs them with the link config when the list has
     * items. A failed request, a null list or an empty list falls back to the default list.
     */
    private void loadOtherServerEvents(LinkResponse links) {

        NetworkRequests.loadEvents(new BaseObserver<ArrayList<EventResponse>>() {
            @Override
            protected void onStart(Disposable d) {
                // Publishes under the same key as the header variant, so both requests use one
                // name.
                DisposableMap.publish("callApiServerOther", d);
            }

            @Override
            protected void onEmpty() {
                loadDefaultEvents();
            }

            @Override
            protected void onValue(ArrayList<EventResponse> events) {
                if (viewDestroyed) {
                    return;
                }

                // The result is handled on the UI thread because the branches below end up
                // updating the adapter or the recycler view.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (events != null) {
                                    if (events.size() != 0) {
                                        applyLinksAndShow(events, links);
                                    } else {
                                        loadDefaultEvents();
                                    }
                                } else {
                                    loadDefaultEvents();
                                }

                            }
                        });
                    }
                });
            }
        });
    }

    private void loadOtherServerEventsWithHeader(String header, String ua, LinkResponse links) {
        System.out.println("callApiServerOtherWithHeader");
        // Same flow as loadOtherServerEvents, except that the request carries the header and user
        // agent from the app info.
        NetworkRequests.loadEventsWithHeader(header, ua, new BaseObserver<ArrayList<EventResponse>>() {

            @Override
            protected void onStart(Disposable d) {
                DisposableMap.publish("callApiServerOther", d);
            }

            @Override
            protected void onEmpty() {
                System.out.println("callApiServerOtherWithHeaderonFailure");
                loadDefaultEvents();
            }

            @Override
            protected void onValue(ArrayList<EventResponse> events) {
                System.out.println("callApiServerOtherWithHeader" + events);
                if (viewDestroyed) {
                    return;
                }

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (events != null) {
                                    if (events.size() != 0) {
                                        applyLinksAndShow(events, links);
                                    } else {
                                        loadDefaultEvents();
                                    }
                                } else {
                                    loadDefaultEvents();
                                }

                            }
                        });
                    }
                });
            }
        });
    }


    /**
     * Wraps the merge in DataLoader: produce builds the merged list and consume hands it to
     * showEvents. The returned handle joins disposables.
     */
    private void applyLinksAndShow(ArrayList<EventResponse> events, LinkResponse links) {
        try {
            disposables.add(DataLoader.load(new DataSource<ArrayList<EventResponse>>() {

                @Override
                public ArrayList<EventResponse> produce() {
                    return mergeLinks();
                }

                @Override
                public void consume(ArrayList<EventResponse> eventResponses) {
                    showEvents(eventResponses);
                }

                // Copies the active src/name values into the link config and attaches its links to each event
                public ArrayList<EventResponse> mergeLinks() {
                    ArrayList<EventResponse> out = new ArrayList<>();
                    int index = 0;

                    // Events and config entries are paired by position: the event at position n
                    // takes links from dataLink entry n, and index advances once per event.
                    for (EventResponse eventResponse : events) {
                        for (int i = 0; i < eventResponse.links.size(); i++) {

                            // Missing entries are skipped link by link. For example, with 3 events
                            // and 2 config entries, the third event gets no linkServer at all but
                            // still reaches the output.
                            if (links.dataLink.size() <= index || links.dataLink.get(index).links == null
                                    || links.dataLink.get(index).links.size() <= i) {
                                continue;
                            }

                            // An entry with fewer links than its paired event skips the event's
                            // extra links. The flags choose which of the event's own values
                            // overwrite the config entry, which is changed in place.
                            if (links.dataLink.get(index).links.get(i).isActiveLink) {
                                links.dataLink.get(index).links.get(i).src = eventResponse.links.get(i).src;
                            }
                            if (links.dataLink.get(index).links.get(i).isActiveName) {
                                links.dataLink.get(index).links.get(i).name = eventResponse.links.get(i).name;
                            }


                            // linkServer is created on first use, so an event with no merged link
                            // keeps it null.
                            if (eventResponse.linkServer == null) {
                                eventResponse.linkServer = new ArrayList<>();
                            }
                            // The config link object itself is added, so the src and name just
                            // copied into it travel with the event.
                            eventResponse.linkServer.add(links.dataLink.get(index).links.get(i));

                        }
                        // Every input event is kept in its original order, whether or not any link
                        // was merged.
                        out.add(eventResponse);
                        index++;
                    }
                    return out;
                }

                public void showEvents(ArrayList<EventResponse> eventResponses) {
                    // If the view was destroyed while the merge ran, the list is left untouched.
                    if (viewDestroyed) {
                        return;
                    }
                    if (eventResponses != null) {
                        if (eventResponses.size() != 0) {
                            // A non-empty result replaces the list and ends the loading state. A
                            // null or empty one goes to the default list instead.
                            eventAdapter.setDataList(eventResponses);
                            eventAdapter.setMoreData(false);
                            binding.recyclerView.dismissLoading();


                        } else {
                            loadDefaultEvents();
                        }
                    } else {
                        loadDefaultEvents();
                    }

                    if (ListUtils.isNotEmpty(eventResponses) && ListUtils.isNotEmpty(eventResponses.get(0).linkServer))
                        System.out.println("getListEvent::::::::::::::" + eventResponses.get(0).linkServer.get(0).src);

                }
            }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Target of every fallback above. It shows the loading state and fetches the event list from
     * eventUrl.
     */
    private void loadDefaultEvents() {
        binding.recyclerView.showLoading();

        NetworkRequests.loadEventsFromUrl(eventUrl, new BaseObserver<ArrayList<EventResponse>>() {
            @Override
            protected void onStart(Disposable d) {
                DisposableMap.publish("getListEvent", d);
            }

            @Override
            protected void onEmpty() {
                // A failed request shows the error view only when the adapter's data list is
                // empty, so a list shown earlier stays visible.
                binding.recyclerView.dismissLoading();
                if (eventAdapter != null && eventAdapter.getDataList().size() == 0)
                    binding.recyclerView.showError();
            }

            @Override
            protected void onValue(ArrayList<EventResponse> events) {
                if (viewDestroyed) {
                    return;
                }

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // A null list shows the error view, an empty list shows the no data view,
                        // and a non-empty list replaces the adapter's data. The loading state is
                        // dismissed in all three cases.
                        if (events != null) {
                            if (events.size() != 0) {
                                eventAdapter.setDataList(events);
                                eventAdapter.setMoreData(false);
                            } else {
                                binding.recyclerView.showNoData();
                            }
                        } else {
                            binding.recyclerView.showError();
                        }
                        binding.recyclerView.dismissLoading();
                    }
                });

            }
        });
    }

}
