/*
 * Lets the user pick a place: a map with a marker pinned at screen centre sits above a paged list
 * of points of interest, and the selected point is returned with the current zoom when OK is
 * pressed. Each time the camera stops moving, the new target is stored and delayed messages on a
 * background MapHandler bounce the marker and reload the list. The reload runs fetchPois and
 * searchPois, which search within 5 km of that target, and addPois then shows the results. In
 * search mode the map is hidden and keyword queries run unbounded in the located city. The flags
 * searching, skipCameraSync, cameraChangePending and firstCameraMove are shared by the map
 * callbacks, the search view and the list, and decide which of these paths runs.
 */
package com.landaria.echatsdk.ui.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.landaria.echatsdk.R;
import com.landaria.echatsdk.model.MapPoi;
import com.landaria.echatsdk.ui.vh.MapStringViewHolder;
import com.landaria.echatsdk.ui.vh.OnListItemClickListener;
import com.landaria.echatsdk.ui.vh.ViewHolder;
import com.landaria.echatsdk.ui.widget.CustomPullToRefreshLayout;
import com.landaria.echatsdk.ui.widget.PullToRefreshMode;
import com.landaria.echatsdk.utils.ActivityUtils;
import com.landaria.echatsdk.utils.ConvertUtils;
import com.landaria.echatsdk.utils.LogUtils;
import com.landaria.echatsdk.utils.RecycleViewDivider;
import com.landaria.echatsdk.utils.ScreenUtils;
import com.landaria.echatsdk.utils.privacy.I18nUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class GaodeMapActivity extends EChatListActivity implements AMapLocationListener, AMap.OnCameraChangeListener, AMap.OnMapLoadedListener, AMap.OnMapTouchListener, LocationSource, OnListItemClickListener {
    private static final String TAG = GaodeMapActivity.class.getSimpleName();
    /**
     * Ids are handed out in declaration order when the class is initialised, so
     * MSG_MARKER_ANIMATE, MSG_RELOAD, MSG_SEARCH and MSG_CAMERA_CHANGE get 1, 2, 3 and 4, and no
     * two share a value.
     */
    private static int idCounter = 1;
    public static final int MSG_MARKER_ANIMATE = idCounter++;
    private static final int MSG_RELOAD = idCounter++;
    private static final int MSG_SEARCH = idCounter++;
    private static final int MSG_CAMERA_CHANGE = idCounter++;

    boolean hasLocation = false;
    Toolbar toolbar;
    Marker centerMarker;
    /**
     * Set when the first camera-change message of a move is sent, so later onCameraChange calls in
     * the same move send nothing more; only onCameraChangeFinish clears it, and only when
     * skipCameraSync is false.
     */
    boolean cameraChangePending = false;
    /**
     * True until the first camera stop outside search mode; that stop zooms to level 16. While it
     * is true and searching is set, fetchPois discards its results.
     */
    boolean firstCameraMove = true;
    /**
     * Set when a list row is picked outside search mode, so the camera move to that row does not
     * change cameraTarget or reload the list; a touch on the map or a pick from search results
     * clears it.
     */
    boolean skipCameraSync = false;

    /**
     * Row returned by the OK action; it resets to 0 on each map touch and each pick from search
     * results, since the list is then rebuilt.
     */
    private int selectedIndex = 0;
    private MapHandler handler;
    private AMap aMap;
    private MapView mapView;
    private UiSettings uiSettings;
    private LocationSource.OnLocationChangedListener locationChangedListener;

    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    private String city;
    private LatLng cameraTarget;
    private float cameraZoom;

    private boolean searching;
    private String searchKeyword = "";
    private SearchView searchView;
    private SearchView.SearchAutoComplete searchText;
    private PoiSearch.Query poiQuery;
    private PoiSearch poiSearch;
    /**
     * Count of non-empty pages loaded so far; fetchPois uses it to work out the next page to
     * request.
     */
    private int pageIndex = 1;
    private CustomPullToRefreshLayout pullToRefreshLayout;

    /**
     * Drive the pull callback: animating blocks new pulls while the map height animates,
     * pullEnabled allows a downward pull only while the map is collapsed, and movedUp reports that
     * the map is currently collapsed.
     */
    private boolean animating;
    private boolean pullEnabled = true;
    private boolean movedUp;

    @Override
    public void loadItems(Object result) {
        // The object passed in is the list that fetchItems returned from fetchPois, hence the
        // unchecked cast.
        List<MapPoi> pois = (List<MapPoi>) result;
        addPois(pois);
    }

    @NonNull
    @Override
    public Object fetchItems() {
        return fetchPois();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        bindMapItem((ViewHolder) viewHolder, i);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        return createMapViewHolder(viewGroup, type);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.echat_activity_gaode_map);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("地图");
        }

        mapView = findViewById(R.id.map);
        mapView.onCreate(savedInstanceState);
        initMap();

        getRecyclerView().addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL));
        getPullToRefreshLayout().setColorSchemeResources(R.color.echatColorAccent);
        // 24 dp converted to pixels for this screen's density; it becomes the end offset of the
        // refresh spinner.
        int midOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        getPullToRefreshLayout().setProgressViewOffset(false, 0, midOffset);
        // Pulling from the end of the list triggers the load of the next page of places.
        super.setPullToRefreshMode(PullToRefreshMode.PULL_FROM_END);
        pullToRefreshLayout = (CustomPullToRefreshLayout) getPullToRefreshLayout();
        pullToRefreshLayout.setCallback(new CustomPullToRefreshLayout.MoveCallback() {
            @Override
            public boolean isUp() {
                return movedUp;
            }

            @Override
            public boolean isDown() {
                // A downward pull counts only when the list's first row is visible and the map is
                // collapsed, so scrolling back up through the list does not resize the map.
                RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
                boolean toTop = false;
                if (layoutManager instanceof LinearLayoutManager) {
                    int firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    toTop = (firstVisibleItem == 0);
                }
                return pullEnabled && toTop;
            }

            @Override
            public boolean isAnimationMoving() {
                return animating;
            }

            @Override
            public void moveNow(boolean up) {
                int screenHeight = ScreenUtils.getScreenHeight();
                // The map grows or shrinks by a sixth of the screen height; on a 1920 px screen
                // that is 1920 / 2 / 3 = 320 px per move.
                int offset = screenHeight / 2 / 3;
                if (up) {
                    int preH = mapView.getHeight();
                    ValueAnimator valueAnimator = ValueAnimator.ofInt(preH, preH - offset);
                    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            int curHeight = (int) animation.getAnimatedValue();
                            // Fresh layout params with an explicit height are set on each frame,
                            // so the map height follows the animated value.
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            layoutParams.height = curHeight;
                            mapView.setLayoutParams(layoutParams);
                            mapView.requestLayout();
                        }
                    });

                    valueAnimator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            animating = true;
                            LogUtils.i("isAnimationMoving: " + animating);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // The flags change only at the end, so isAnimationMoving stays true
                            // for the whole 400 ms and no second pull starts a second resize.
                            movedUp = true;
                            pullEnabled = false;
                            animating = false;
                            LogUtils.i("isAnimationMoving: " + animating);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                            // A cancelled animation clears only animating; movedUp and pullEnabled
                            // keep their previous values.
                            animating = false;
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });

                    valueAnimator.setDuration(400);
                    valueAnimator.start();
                } else {
                    int preH = mapView.getHeight();
                    ValueAnimator valueAnimator = ValueAnimator.ofInt(preH, preH + offset);
                    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            int curHeight = (int) animation.getAnimatedValue();
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            layoutParams.height = curHeight;
                            mapView.setLayoutParams(layoutParams);
                            mapView.invalidate();
                        }
                    });
                    valueAnimator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            animating = true;
                            LogUtils.i("isAnimationMoving: " + animating);
                            mapView.getTranslationY();
                            // Dips the map's alpha to 0.9 and back over 500 ms while it grows back
                            // over 300 ms.
                            ObjectAnimator scaleX = ObjectAnimator.ofFloat(mapView, "alpha",
                                    1f, 0.9f, 1f);
                            scaleX.setDuration(500);
                            scaleX.start();
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Map is back at full height, so a downward pull is allowed again and
                            // an upward one is reported as not yet done.
                            movedUp = false;
                            pullEnabled = true;
                            animating = false;
                            LogUtils.i("isAnimationMoving: " + animating);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                            animating = false;
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                    valueAnimator.setDuration(300);
                    valueAnimator.start();
                }
            }
        });

        super.setLoadMoreEnabled(true);
        super.setLoadingFooterLayout(R.layout.echat_item_comment_footer_loading);
        super.setEndFooterLayout(R.layout.echat_item_comment_footer_end);
        super.setFailFooterLayout(R.layout.echat_item_comment_footer_fail);
        // If a footer text view cannot be found or the translated strings fail, the exception is
        // ignored and the footers keep the text from their layouts.
        try {
            ((TextView) loadingFooterView.findViewById(R.id.textview)).setText(I18nUtils.getInstance(this).getString("loading"));
            ((TextView) endFooterView.findViewById(R.id.textview)).setText(I18nUtils.getInstance(this).getString("load_end"));
            ((TextView) failFooterView.findViewById(R.id.textview)).setText(I18nUtils.getInstance(this).getString("load_fail"));
        }catch (Exception e){

        }
        super.setFooterEnabled(true);


        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the search field is showing, the back arrow leaves search mode instead of
                // closing the screen.
                if (searchText.isShown()) {
                    // Collapse the search view through its private close handler
                    try {
                        // The query is emptied first, then SearchView's private close handler is
                        // called by reflection, because it has no public close method; a failure
                        // only prints the stack trace.
                        searchText.setText("");
                        Method mCloseBtnClick = searchView.getClass().getDeclaredMethod("onCloseClicked");
                        mCloseBtnClick.setAccessible(true);
                        mCloseBtnClick.invoke(searchView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    finish();
                }
            }
        });
    }

    public void bindMapItem(ViewHolder viewHolder, int i) {
        // Gives each row its title and address with the current selected position and this
        // activity as the click listener; rows show a new selection only after
        // notifyDataSetChanged rebinds them.
        if (viewHolder instanceof MapStringViewHolder) {
            ((MapStringViewHolder) viewHolder).bind(
                    getItemsSource().get(i).title,
                    getItemsSource().get(i).address,
                    selectedIndex,
                    this
            );
        }
    }

    @Override
    public ViewHolder createMapViewHolder(@NonNull ViewGroup viewGroup, int type) {
        ViewHolder viewHolder = null;
        // Type 0 is a place row, type 1 the footer, which reuses one lazily created
        // RelativeLayout; any other type yields null.
        switch (type) {
            case 0: {
                viewHolder = new MapStringViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.echat_item_map_info, viewGroup, false));
            }
            break;
            case 1: {
                if (null == footerContainer) {
                    footerContainer = new RelativeLayout(this);
                }
                viewHolder = ViewHolder.create(footerContainer);
            }
            break;
            default:
                break;
        }
        return viewHolder;
    }

    public List<MapPoi> fetchPois() {
        // A fresh load asks for page 1 and resets the counter to 0, and a load-more asks for the
        // counter plus one. Example: a refresh requests 1 (page 0 after searchPois subtracts one),
        // addPois raises the counter to 1, and the next load-more requests 2, which becomes page
        // 1.
        int pageIndex = isLoadingMore() ? this.pageIndex + 1 : 1;
        if (!isLoadingMore()) {
            this.pageIndex = 0;
        }
        List<MapPoi> data = searchPois(pageIndex);
        // Results are dropped while searching before the first camera stop has happened.
        if (firstCameraMove && searching) {
            data.clear();
        }
        return data;
    }

    public void addPois(List<MapPoi> pois) {
        // Only a non-empty page advances the counter, so after an empty page the next load-more
        // asks for the same page again.
        if (pois.size() > 0) {
            pageIndex++;
        }
        getItemsSource().addAll(pois);
        // The empty view appears only when the whole list is still empty after adding, with a
        // different message in search mode and on the map.
        if (getItemsSource().size() == 0) {
            if (searching) {
                setEmptyMessage("暂无搜索数据");
            } else {
                setEmptyMessage("暂时没有地点数据");
            }
            showEmptyView(true);
        }
        // Stops the spinner and ends the refresh cycle after the rows are updated, whether or not
        // rows were added.
        setRefreshing(false);
        getAdapter().notifyDataSetChanged();
        onRefreshComplete();
    }

    @Override
    public void onItemClick(int position) {
        // Picking a search result leaves search mode, brings the map back and flies there;
        // skipCameraSync is cleared so the camera stop sets the new target and reloads nearby
        // places.
        if (searching) {
            searching = false;
            searchKeyword = "";
            skipCameraSync = false;
            selectedIndex = 0;
            MapPoi mapPoiItem = getItemsSource().get(position);
            mapView.setVisibility(View.VISIBLE);
            searchView.onActionViewCollapsed();
            moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(mapPoiItem.latitude, mapPoiItem.longitude)), null);
            // The search results are removed at once; the list fills again with places around the
            // picked result once the camera stops.
            getItemsSource().clear();
            getAdapter().notifyDataSetChanged();
        } else {
            // Picking a nearby place only moves the selection and centres the map on it;
            // skipCameraSync keeps the camera stop from reloading the list and resetting the
            // selection.
            selectedIndex = position;
            getAdapter().notifyDataSetChanged();
            MapPoi mapPoiItem = getItemsSource().get(position);
            skipCameraSync = true;
            moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(mapPoiItem.latitude, mapPoiItem.longitude)), null);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.echat_menu_map_ok, menu);
        MenuItem searchItem = menu.findItem(R.id.menu_search);
        searchView = (SearchView) searchItem.getActionView();
        // Looks up the SearchView's text field by its appcompat id; the back-arrow handler needs
        // it to tell whether search is open.
        searchText = searchView.findViewById(R.id.search_src_text);
        searchView.setSubmitButtonEnabled(false);
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                if (searching) {
                    mapView.setVisibility(View.VISIBLE);
                    searchKeyword = "";
                    searching = false;
                    handler.sendEmptyMessage(MSG_RELOAD);
                }
                return false;
            }
        });
        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the first camera stop the list loader is set up here and its spinner
                // stopped.
                if (firstCameraMove) {
                    initLoader();
                    setRefreshing(false);
                }
                // Entering search hides the map and empties the list; searching decides which
                // empty message is shown and removes the 5 km bound from later queries.
                mapView.setVisibility(View.GONE);
                getItemsSource().clear();
                getAdapter().notifyDataSetChanged();
                searching = true;
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                searchKeyword = query;
                // An empty submit only empties the list; otherwise a search is queued on the map
                // handler.
                if (TextUtils.isEmpty(query)) {
                    getItemsSource().clear();
                    getAdapter().notifyDataSetChanged();
                } else {
                    handler.sendEmptyMessage(MSG_SEARCH);
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing runs a search on each change, but only in search mode; queued MSG_SEARCH
                // messages are removed when one is handled, so a fast burst of changes does not
                // run every search.
                if (searching) {
                    searchKeyword = newText;
                    if (TextUtils.isEmpty(newText)) {
                        getItemsSource().clear();
                        getAdapter().notifyDataSetChanged();
                        showEmptyView(true);
                        setEmptyMessage("暂无搜索数据");
                    } else {
                        handler.sendEmptyMessage(MSG_SEARCH);
                    }
                }
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }


    /**
     * Runs on the background HandlerThread started in initMap; list work is sent back to the UI
     * thread, and camera-change messages cancel pending animate and reload messages.
     */
    class MapHandler extends Handler {

        public MapHandler(Looper looper) {
            super(looper);
        }

        public void handleMessage(@NonNull Message msg) {
            // Sent 200 ms after each camera stop to bounce the centre marker.
            if (msg.what == MSG_MARKER_ANIMATE) {
                animateMarker(aMap, centerMarker);
            } else if (msg.what == MSG_RELOAD) {
                // Pending reloads are dropped before the one refresh runs, so several camera stops
                // in a row load the list once.
                handler.removeMessages(MSG_RELOAD);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getItemsSource().clear();
                        getAdapter().notifyDataSetChanged();
                        setRefreshing(true);
                        // Empties the list and starts a refresh, which goes through fetchItems and
                        // loadItems again from page 1.
                        onRefresh();
                    }
                });
            } else if (msg.what == MSG_SEARCH) {
                handler.removeMessages(MSG_SEARCH);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getItemsSource().clear();
                        getAdapter().notifyDataSetChanged();
                        // The empty view is hidden for the coming results; addPois shows it again
                        // if the search returns nothing.
                        showEmptyView(false);
                        setRefreshing(true);
                        onRefresh();
                    }
                });
            } else if (msg.what == MSG_CAMERA_CHANGE) {
                // Once a new camera move starts, the delayed bounce and reload from the previous
                // stop are cancelled, so they never run against a stale target.
                handler.removeMessages(MSG_MARKER_ANIMATE);
                handler.removeMessages(MSG_RELOAD);
            }
        }
    }

    private List<MapPoi> searchPois(int pageIndex) {
        // Turns the 1-based page from fetchPois into the page number passed to the query; for
        // example 1 becomes 0 and 2 becomes 1.
        if (pageIndex > 0) {
            pageIndex--;
        }
        List<MapPoi> mapPois = new ArrayList<>();
        // AMap POI category codes to search in
        String queryType = "01|02|03|04|05|06|07|08|09|10|11|12|13|14|15|16|17|20";
        poiQuery = new PoiSearch.Query(searchKeyword, queryType, city);
        // Twenty places per page, filtered by keyword, the category codes above and the located
        // city.
        poiQuery.setPageSize(20);
        poiQuery.setPageNum(pageIndex);
        LatLonPoint center = toLatLonPoint(cameraTarget);
        // With no camera target yet the result is an empty list and no search is made.
        if (null == center) {
            return mapPois;
        }
        poiSearch = new PoiSearch(this, poiQuery);
        // Outside search mode results are limited to a 5000 m radius around the camera target;
        // keyword searches have no bound.
        if (!searching) {
            PoiSearch.SearchBound searchBound = new PoiSearch.SearchBound(center, 5000, true);
            poiSearch.setBound(searchBound);
        }

        try {
            // searchPOI runs the search synchronously and blocks until results arrive; an
            // AMapException leaves the list empty, or holding any rows already copied.
            PoiResult poiResult = poiSearch.searchPOI();
            if (null != poiResult.getQuery()) {
                poiResult.getSearchSuggestionCitys();
                ArrayList<PoiItem> pois = poiResult.getPois();
                for (PoiItem item : pois) {
                    // Copies each result into a MapPoi, the type the list shows and the OK action
                    // returns.
                    MapPoi mapPoi = new MapPoi();
                    mapPoi.title = item.getTitle();
                    mapPoi.address = item.getSnippet();
                    mapPoi.category = item.getTypeDes();
                    mapPoi.tel = item.getTel();
                    mapPoi.provinceName = item.getProvinceName();
                    mapPoi.adName = item.getAdName();
                    mapPoi.cityName = item.getCityName();
                    mapPoi.businessArea = item.getBusinessArea();

                    mapPoi.latitude = item.getLatLonPoint().getLatitude();
                    mapPoi.longitude = item.getLatLonPoint().getLongitude();
                    mapPois.add(mapPoi);
                }
            }
        } catch (AMapException e) {
            e.printStackTrace();
        }
        return mapPois;
    }

    private void initMap() {
        // The map and its settings are set up once; every call starts a new handler thread, whose
        // looper onDestroy quits.
        if (aMap == null) {
            aMap = mapView.getMap();
            uiSettings = aMap.getUiSettings();
            setupMyLocation();
            setupUiSettings();
        }
        HandlerThread handlerThread = new HandlerThread("Map Opeartion", Thread.MAX_PRIORITY);
        handlerThread.start();
        handler = new MapHandler(handlerThread.getLooper());
    }

    private void setupMyLocation() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.echat_ic_bottom_location)));
        myLocationStyle.strokeColor(Color.TRANSPARENT);
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);
        // Sets the my-location style, including the custom icon and transparent accuracy circle,
        // then registers this activity as the location source and as the touch, camera and load
        // listener.
        myLocationStyle.myLocationType(1);
        myLocationStyle.strokeWidth(1);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setLocationSource(this);
        aMap.setMyLocationEnabled(true);
        aMap.setOnMapTouchListener(this);
        aMap.setOnCameraChangeListener(this);
        aMap.setOnMapLoadedListener(this);
    }

    private void setupUiSettings() {
        // Keeps the map flat and north-up with no zoom buttons, which keeps the pixel-based centre
        // marker and bounce offset simple.
        uiSettings.setMyLocationButtonEnabled(true);
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // Stops and destroys the location client whenever the screen pauses.
        deactivate();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }


    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        // Called when the my-location layer is switched on; the client is created only once, asks
        // for high-accuracy fixes every 5000 ms and allows cached locations.
        locationChangedListener = onLocationChangedListener;
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
            locationOption = new AMapLocationClientOption();
            locationClient.setLocationListener(this);
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationOption.setInterval(5000);
            locationOption.setLocationCacheEnable(true);
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        // Clears the listener and destroys the client; locationClient is set to null so that a
        // later activate builds a new one.
        locationChangedListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        LogUtils.iTag(TAG, "onLocationChanged:" + aMapLocation.toJson(1));
        // A fix is used only while a listener is registered and its error code is 0; it updates
        // the blue dot and sets the city used by POI searches.
        if (locationChangedListener != null) {
            if (aMapLocation.getErrorCode() == 0) {
                locationChangedListener.onLocationChanged(aMapLocation);
                city = aMapLocation.getCity();
                hasLocation = true;
            } else {
                LogUtils.e("AmapErr", "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // Quits the handler thread's looper, ending the thread started in initMap.
        handler.getLooper().quit();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            onBackPressed();
        } else if (itemId == 0) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(22.54505, 113.934476), 20));
        } else if (itemId == R.id.action_ok) {
            // With no places listed, OK does nothing and the screen stays open.
            if (getItemsSource().size() == 0) {
                return true;
            }
            // Returns the selected place with the last synced camera zoom under "extra_map_poi"
            // and closes the screen.
            MapPoi mapPoi = getItemsSource().get(selectedIndex);
            mapPoi.zoom = cameraZoom;
            Intent data = new Intent();
            data.putExtra("extra_map_poi", mapPoi);
            setResult(RESULT_OK, data);
            ActivityUtils.finishActivity(this);
        }
        return true;
    }

    @Override
    public void onMapLoaded() {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.zIndex(2);
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                R.drawable.echat_ic_red_location)));
        // The centre marker is added once the map has loaded, drawn above other overlays, and
        // pinned to the screen point of the camera target, so it stays at the centre while the map
        // moves under it.
        centerMarker = aMap.addMarker(markerOptions);
        centerMarker.showInfoWindow();
        LatLng latLng = aMap.getCameraPosition().target;
        Point point = aMap.getProjection().toScreenLocation(latLng);
        centerMarker.setPositionByPixels(point.x, point.y);
    }

    public void animateMarker(AMap aMap, Marker m) {
        if (m != null) {
            LatLng startLatLng = m.getPosition();
            // The end point is 100 dp above the marker on screen, converted back to map
            // coordinates for the translate animation.
            Point startPoint = aMap.getProjection().toScreenLocation(startLatLng);
            startPoint.y -= ConvertUtils.dp2px(100);
            LatLng endLatLng = aMap.getProjection().fromScreenLocation(startPoint);
            Animation animation = new TranslateAnimation(endLatLng);
            Interpolator interpolator = new Interpolator() {
                @Override
                public float getInterpolation(float input) {
                    double f = 0.5;
                    return (float) ((input <= f)
                            ? f - 2 * (f - input) * (f - input)
                            : (float) (f - Math.sqrt((input - 0.5f) * (1.5f - input)))
                    );
                }
            };
            animation.setInterpolator(interpolator);
            animation.setDuration(600);
            m.setAnimation(animation);
            m.startAnimation();
        }
    }

    @Override
    public void onTouch(MotionEvent event) {
        // A finger on the map ends any row-driven camera move, so the next camera stop syncs the
        // target and reloads with the first row selected.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            skipCameraSync = false;
            selectedIndex = 0;
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Sends one MSG_CAMERA_CHANGE per move to cancel pending bounce and reload messages. If
        // skipCameraSync was set at the last stop, the flag is still set and no message is sent.
        if (!cameraChangePending) {
            int what = MSG_CAMERA_CHANGE;
            handler.sendEmptyMessage(what);
            cameraChangePending = true;
        }
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // The first camera stop outside search mode zooms to level 16; that zoom brings another
        // stop, which then does the sync.
        if (firstCameraMove) {
            if (!searching) {
                moveCamera(CameraUpdateFactory.zoomTo(16), null);
                firstCameraMove = false;
            }
        }
        // Stores the new centre and zoom, then queues the bounce and the reload 200 ms later; a
        // new move within that time cancels both through MSG_CAMERA_CHANGE.
        if (!skipCameraSync) {
            cameraTarget = cameraPosition.target;
            cameraZoom = cameraPosition.zoom;
            handler.sendEmptyMessageDelayed(MSG_MARKER_ANIMATE, 200);
            handler.sendEmptyMessageDelayed(MSG_RELOAD, 200);
            cameraChangePending = false;
        }

    }

    /**
     * Converts the map's coordinate type to the one the search service takes; null stays null,
     * which searchPois reads as no location yet.
     */
    public static LatLonPoint toLatLonPoint(LatLng latLng) {
        if (latLng == null) {
            return null;
        }
        return new LatLonPoint(latLng.latitude, latLng.longitude);
    }

    private void moveCamera(CameraUpdate cameraUpdate, AMap.CancelableCallback callback) {
        // All programmatic moves animate over 600 ms and end in onCameraChangeFinish like user
        // moves.
        aMap.animateCamera(cameraUpdate, 600, callback);
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onScrollChanged(int oldTop, int h) {

    }
}
