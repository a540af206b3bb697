/*
 * Shows one catalog folder's programs as a paged, pull-to-refresh list. The folder code and live
 * flag come from newInstance arguments. onActivityCreated derives the tile style from the code,
 * installs a matching layout manager and adapter, and starts the first load. The refresh and
 * load-more listeners adjust pageIndex and call requestContents, whose reply arrives in
 * handleMessage as message 2001. There the shared contents list, which every adapter reads
 * directly, is replaced or extended and the adapter is notified; item clicks post the chosen
 * Content on MessageBus with code 4.
 */
package com.velbeno.alpha.ningxia.ui.fragemnt;

import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velbeno.alpha.ningxia.R;
import com.velbeno.alpha.ningxia.bus.MessageBus;
import com.velbeno.alpha.ningxia.model.enums.DATA_STATE;
import com.velbeno.alpha.ningxia.sys.MyApplication;
import com.velbeno.alpha.ningxia.ui.components.recyclerrefreshlayout.BaseRecyclerViewAdapter;
import com.velbeno.alpha.ningxia.ui.components.recyclerrefreshlayout.PullRecyclerView;
import com.velbeno.alpha.ningxia.utils.ImageFileUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nornezo.okhttp.request.RequestCall;
import com.nornezo.sdk.https.OkHttpHelper;
import com.nornezo.sdk.models.catalog.Content;
import com.nornezo.sdk.models.catalog.ContentResponse;
import com.nornezo.sdk.models.catalog.ImageFile;
import com.nornezo.sdk.req.ResponseResult;
import com.nornezo.sdk.req.XmlRequests;
import com.nornezo.sdk.util.CodeGroupChecker;
import com.nornezo.sdk.util.UCJsonEncoder;

import java.util.ArrayList;
import java.util.List;

/**
 * 节目集合
 */
public class CategoryProgramFragment extends CategoryBaseFragment {

    @ViewInject(R.id.pullrecyclerview)
    PullRecyclerView recyclerView;

    /**
     * 1-based page number sent with every request; load-more raises it before requesting, and each
     * failure path lowers it again so a retry asks for the same page.
     */
    private int pageIndex = 1;
    private String folderCode;
    /**
     * The single list all three adapters are built over, so it is only cleared and appended in
     * place; assigning a new list would leave the adapter showing the old one.
     */
    private ArrayList<Content> contents = new ArrayList<>();
    /**
     * To22 selects two-column horizontal tiles and sort type "14"; any other state selects
     * three-column vertical tiles and sort type "15".
     */
    private DATA_STATE dataState = DATA_STATE.To22;

    /**
     * When true, setupRecyclerView uses the single-column live layout whatever dataState says.
     */
    private boolean isLive = false;
    private boolean showViewpoints = false;

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept after the first call, so inflation, injection and listener
        // registration happen once and later calls reuse the same list and listeners.
        if (rootView==null){
            rootView= inflater.inflate(R.layout.layout_pullrecyclerview, container, false);
            ViewUtils.inject(this, rootView);
            setupListeners();
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Nothing is set up or loaded without arguments; both newInstance methods always supply
        // them.
        if (getArguments() != null) {
            if(getArguments().containsKey("isLive")){
                isLive = getArguments().getBoolean("isLive");
            }
            if (getArguments().containsKey("folderCode")) {
                folderCode = getArguments().getString("folderCode");
            }
            // Must run before setupRecyclerView, because the layout manager and adapter are chosen
            // from dataState.
            updateDataState();
            setupRecyclerView();
            loadFirstPage();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Messages are acted on only when the base class handleMessage returns true; this method
        // returns false in every case.
        if(super.handleMessage(msg)){
            switch (msg.what) {
                case 2001:
                    switch (ResponseResult.fromCode(msg.arg1)) {
                        case NOTNEWWORK:
                            // Undo the increment made by onLoadMore; page 1 has nothing to roll
                            // back.
                            if (pageIndex != 1) {
                                pageIndex--;
                            }
                            recyclerView.showEmpty(R.drawable.empty_net, "网络访问失败");
                            break;
                        case FAILURE:
                            if (pageIndex != 1) {
                                pageIndex--;
                            }
                            recyclerView.showEmpty(R.drawable.empty_data, "数据请求失败");
                            break;
                        case SUCCESS:
                            try {
                                ContentResponse response = UCJsonEncoder.parse(msg.obj.toString(), ContentResponse.class);
                                List<Content> newContents = response.getContents();
                                // An empty page counts as a failure: the thrown message goes to
                                // the catch below, which rolls back pageIndex and shows that text
                                // in the empty view.
                                if (newContents.isEmpty()) {
                                    throw new Exception("数据请求失败");
                                }
                                // Page 1 replaces the list and caches it under the folder code;
                                // later pages append and notify only the new range, e.g. 20 held
                                // plus 20 new gives notifyItemRangeInserted(20, 20).
                                if (pageIndex == 1) {
                                    contents.clear();
                                    contents.addAll(newContents);
                                    MyApplication.instance.saveCache(folderCode, contents);
                                    recyclerView.getBaseRecyclerViewAdapter().notifyDataSetChanged();
                                } else {
                                    int curIndex = contents.size();
                                    int length = newContents.size();
                                    contents.addAll(newContents);
                                    recyclerView.getBaseRecyclerViewAdapter().notifyItemRangeInserted(curIndex, length);
                                }
                                // Compares the loaded count with the total the response reports,
                                // e.g. 40 loaded of 45 leaves more to fetch, 45 of 45 does not.
                                boolean hasMore = contents.size() < response.contents.items;
                                recyclerView.getBaseRecyclerViewAdapter().setHasMore(hasMore);
                                recyclerView.requestComplete();
                            } catch (Exception e) {
                                if (pageIndex != 1) {
                                    pageIndex--;
                                }
                                recyclerView.showEmpty(R.drawable.empty_data, e.getMessage());
                            }
                            break;
                    }
                    break;
            }
        }
        return false;
    }

    /**
     * The listed folder codes hide the viewpoint line in horizontal tiles and every other code
     * shows it; the flag is read by the horizontal adapter at bind time.
     */
    private void updateViewpointsFlag() {
        // 以下栏目不显示看点
        if("1001617".equals(folderCode)||"1001570".equals(folderCode)||"1001572".equals(folderCode)
                ||"1001574".equals(folderCode)||"1001571".equals(folderCode)||"1001573".equals(folderCode)
                ||"1001545".equals(folderCode)||"1004068".equals(folderCode)||"1004069".equals(folderCode)
                ||"1004070".equals(folderCode)||"1004071".equals(folderCode)||"1004072".equals(folderCode)
                ||"1004120".equals(folderCode)||"1004121".equals(folderCode)||"1004122".equals(folderCode)
                ||"1004123".equals(folderCode)||"1004124".equals(folderCode)){
            showViewpoints = false;
        } else {
            showViewpoints = true;
        }
    }

    /**
     * The listed folder codes use vertical To32 tiles; all others, including a null code, use
     * To22.
     */
    private void updateDataState() {
        // 以下栏目按竖图（To32）展示
        if("1002231".equals(folderCode)||"1001524".equals(folderCode)||"1001551".equals(folderCode) || "1001552".equals(folderCode)
                || "1001553".equals(folderCode)){
            dataState = DATA_STATE.To32;
        } else {
            dataState = DATA_STATE.To22;
        }
    }

    private void setupListeners() {
        recyclerView.setOnRequestRefresh(new PullRecyclerView.OnRequestRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 and empties the list first, so the SUCCESS branch
                // takes the replace path.
                pageIndex = 1;
                contents.clear();
                // The sort type sent depends only on dataState; the same choice is made for
                // load-more below.
                if (dataState.value() == DATA_STATE.To22.value())
                    requestContents(folderCode, "14", "", 2001);
                else
                    requestContents(folderCode, "15", "", 2001);
            }
        });

        recyclerView.setOnRequestMore(new PullRecyclerView.OnRequestMoreListener() {
            @Override
            public void onLoadMore() {
                // Raised before the request so the query asks for the next page; handleMessage
                // lowers it again if that page fails.
                pageIndex++;
                if (dataState.value() == DATA_STATE.To22.value())
                    requestContents(folderCode, "14", "", 2001);
                else
                    requestContents(folderCode, "15", "", 2001);
            }
        });
    }

    private void loadFirstPage() {
        // Both flags are recomputed from folderCode before the refresh so the first bind sees
        // them.
        updateViewpointsFlag();
        updateDataState();
        if (isAutoLoadDisabled())
            return;
        recyclerView.autoRefresh();
    }

    /**
     * Three layouts: live gives a linear list with live rows, To22 a two-column grid, anything
     * else a three-column grid.
     */
    private void setupRecyclerView() {
        if(isLive){
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setRecyclerViewAdapter(createLiveAdapter());
        }else if (dataState == DATA_STATE.To22){
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            recyclerView.setRecyclerViewAdapter(createHorizontalAdapter());
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            recyclerView.setRecyclerViewAdapter(createVerticalAdapter());
        }
    }

    @SuppressWarnings("unchecked")
    private BaseRecyclerViewAdapter createLiveAdapter() {
        return new BaseRecyclerViewAdapter<Content>(contents, createLiveClickListener(), R.layout.item_live) {
            @Override
            public ArrayList<Integer> onBindItem(VH holder, int position) {
                Content content = dataList.get(position);
                SimpleDraweeView imgView = (SimpleDraweeView) holder.getView(R.id.img_ico1);
                TextView tv_time = (TextView) holder.getView(R.id.tv_time1);
                TextView tv_name = (TextView) holder.getView(R.id.tv_name1);
                TextView tv_title1 = (TextView) holder.getView(R.id.tv_title1);

                // Looks for an image by three type codes among the content's image files; when
                // none matches, the thumbnail URL is used instead.
                ImageFile imageFile = ImageFileUtils.findImage(
                        content.getImageFiles(), "8", "7", "3");
                if(imageFile != null){
                    imgView.setImageURI(Uri.parse(imageFile.url));
                }else{
                    imgView.setImageURI(Uri.parse(content.thumbnail));
                }
                tv_title1.setText(content.name);

                // The base class bindTags fills the time and name views from the content's tags.
                CategoryProgramFragment.this.bindTags(
                        content.tags, tv_time, tv_name);

                // The list of view ids is returned to the adapter from every bind; here it holds
                // only the row container.
                ArrayList<Integer> itemIds = new ArrayList<Integer>();
                itemIds.add(R.id.layout1);
                return itemIds;
            }
        };
    }

    @SuppressWarnings("unchecked")
    private BaseRecyclerViewAdapter createHorizontalAdapter() {
        return new BaseRecyclerViewAdapter<Content>(contents, createItemClickListener(), R.layout.item_img_horizontal) {
            @Override
            public ArrayList<Integer> onBindItem(VH holder, int position) {
                Content content = dataList.get(position);

                SimpleDraweeView img = (SimpleDraweeView) holder.getView(R.id.img_ico);
                TextView serial_number = (TextView) holder.getView(R.id.tv_series);
                TextView tv_name = (TextView) holder.getView(R.id.tv_desc);
                TextView tv_viewpoint = (TextView) holder.getView(R.id.tv_name);

                // Episode label only for type "电视剧": items "40" with update_items "40" shows
                // "40集全", update_items "12" shows "更新至12集"; other types hide it.
                if ("电视剧".equals(content.type)) {
                    if (content.items.equals(content.update_items)) {
                        serial_number.setText(content.items + "集全");
                    } else {
                        serial_number.setText("更新至" + content.update_items + "集");
                    }
                    serial_number.setVisibility(View.VISIBLE);
                } else {
                    serial_number.setVisibility(View.GONE);
                }

                // The viewpoint line appears only for non-news types while showViewpoints is true,
                // and the name is then held to one line; otherwise the name may take two lines and
                // the viewpoint view is hidden.
                if(!"新闻/资讯".equals(content.type)&&showViewpoints){
                    tv_name.setText(content.name);
                    tv_name.setMaxLines(1);
                    tv_viewpoint.setVisibility(View.VISIBLE);
                    tv_viewpoint.setText(content.viewpoints);
                }else{
                    tv_name.setText(content.name);
                    tv_name.setMaxLines(2);
                    tv_viewpoint.setVisibility(View.GONE);
                }
                // Unlike the live rows there is no thumbnail fallback here: when no image matches,
                // no new URI is set.
                ImageFile imageFile = ImageFileUtils.findImage(
                        content.getImageFiles(), "3", "2", "1");
                if(imageFile != null){
                    img.setImageURI(Uri.parse(imageFile.url));
                }
                ArrayList<Integer> itemIds = new ArrayList<Integer>();
                itemIds.add(R.id.img_ico);
                return itemIds;
            }
        };
    }

    @SuppressWarnings("unchecked")
    private BaseRecyclerViewAdapter createVerticalAdapter() {
        // Same episode label as the horizontal tiles but no viewpoint line; the image lookup
        // passes its type codes in a different order.
        return new BaseRecyclerViewAdapter<Content>(contents, createItemClickListener(), R.layout.item_img_vertical) {
            @Override
            public ArrayList<Integer> onBindItem(VH holder, int position) {
                Content content = dataList.get(position);

                SimpleDraweeView img = (SimpleDraweeView) holder.getView(R.id.img_ico);
                TextView serial_number = (TextView) holder.getView(R.id.tv_series);
                TextView tv_name = (TextView) holder.getView(R.id.tv_name);

                if ("电视剧".equals(content.type)) {
                    if (content.items.equals(content.update_items)) {
                        serial_number.setText(content.items + "集全");
                    } else {
                        serial_number.setText("更新至" + content.update_items + "集");
                    }
                    serial_number.setVisibility(View.VISIBLE);
                } else {
                    serial_number.setVisibility(View.GONE);
                }

                tv_name.setText(content.name);
                ImageFile imageFile = ImageFileUtils.findImage(
                        content.getImageFiles(), "2", "3", "1");
                if(imageFile != null){
                    img.setImageURI(Uri.parse(imageFile.url));
                }
                ArrayList<Integer> itemIds = new ArrayList<Integer>();
                itemIds.add(R.id.img_ico);
                return itemIds;
            }
        };
    }

    private BaseRecyclerViewAdapter.OnItemClickListener<Content> createLiveClickListener() {
        return new BaseRecyclerViewAdapter.OnItemClickListener<Content>() {
            @Override
            public void onItemClick(View view, int position, Content content) {
                // Records the click, then posts message 4 with the parent folder code and the
                // content; unlike the other click listener, no "position" entry is added.
                trackItemClick(position, content.code,
                        content.name);
                Bundle bundle = new Bundle();
                bundle.putString("parent_code", folderCode);
                bundle.putSerializable("content", content);
                MessageBus.getInstance().post(4, bundle);
            }
        };
    }

    private BaseRecyclerViewAdapter.OnItemClickListener<Content> createItemClickListener() {
        return new BaseRecyclerViewAdapter.OnItemClickListener<Content>() {
            @Override
            public void onItemClick(View view, int position, Content content) {
                // For shopping folders the item's type is overwritten before posting; since
                // content is the element held in contents, the change stays on that item
                // afterwards.
                if (CodeGroupChecker.isShoppingFolder(folderCode)) {
                    content.type = "风尚购物";
                }

                trackItemClick(position, content.code,
                        content.name);

                Bundle bundle = new Bundle();
                bundle.putString("parent_code", folderCode);
                bundle.putString("position", "1");
                bundle.putSerializable("content", content);
                MessageBus.getInstance().post(4, bundle);
            }
        };
    }

    private boolean isAutoLoadDisabled() {
        return false;
    }

    /**
     * Defaults to a non-live list.
     */
    public static CategoryProgramFragment newInstance(String folderCode) {
        return newInstance(folderCode, false);
    }

    public static CategoryProgramFragment newInstance(String folderCode, boolean isLive) {
        CategoryProgramFragment fragment = new CategoryProgramFragment();
        Bundle args = new Bundle();
        args.putString("folderCode", folderCode);
        args.putBoolean("isLive", isLive);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the XML query from the folder code, the "country" argument (defaulting to
     * viewPointKeys), the "orderType" argument (defaulting to empty), the current pageIndex and
     * sortType, posts it, and the reply reaches handleMessage under msgWhat.
     */
    private void requestContents(String folderCode, String sortType, String viewPointKeys, int msgWhat) {
        String url = "http://catalog.example/media_catalog/catalog";
        String xml = XmlRequests.buildRelativeContentQuery(folderCode, getArguments().getString("country", viewPointKeys), "",
                getArguments().getString("orderType", ""), "", "", String.valueOf(pageIndex), sortType);
        RequestCall call = OkHttpHelper.getInstance().postXml(getActivity(), handler, url, xml, msgWhat);
        // The request key is the folder code and page number joined as text and then parsed, e.g.
        // "1001617" with page 2 gives 10016172.
        addRequest(Integer.valueOf(folderCode + pageIndex), call);
    }
}
