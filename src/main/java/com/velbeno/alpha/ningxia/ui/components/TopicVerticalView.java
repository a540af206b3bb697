/*
 * Shows one topic's items as a two-column image grid that loads from a catalog service in pages of
 * 14. The (context, code, topic, isShowName) constructor builds the layout and sends the first
 * request. Replies come back through mHandler to handleMessage, which parses them, fills mData,
 * updates the shared adapter, and moves page back on failure. The more button and initData share
 * three pieces of state: call marks a request in flight, page is the page that request is for, and
 * isLoadMore stays true until mData holds the total the server reports.
 */
package com.velbeno.alpha.ningxia.ui.components;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velbeno.alpha.ningxia.R;
import com.velbeno.alpha.ningxia.panel.PanelManage;
import com.velbeno.alpha.ningxia.ui.components.recyclerrefreshlayout.BaseRecyclerViewAdapter;
import com.velbeno.alpha.ningxia.utils.ImageFileUtils;
import com.velbeno.alpha.ningxia.utils.ShowMessage;
import com.velbeno.alpha.ningxia.utils.Tools;
import com.nornezo.okhttp.request.RequestCall;
import com.nornezo.sdk.https.OkHttpHelper;
import com.nornezo.sdk.models.catalog.Content;
import com.nornezo.sdk.models.catalog.ImageFile;
import com.nornezo.sdk.models.catalog.Topic;
import com.nornezo.sdk.models.catalog.TopicItem;
import com.nornezo.sdk.models.catalog.TopicResponse;
import com.nornezo.sdk.req.XmlRequests;
import com.nornezo.sdk.req.ResponseResult;
import com.nornezo.sdk.utils.ParseUtil;

import java.util.ArrayList;
import java.util.List;

public class TopicVerticalView extends LinearLayout implements Handler.Callback {
    Context mContext;
    RecyclerView recyclerView = null;
    LinearLayout layout_more = null;
    RelativeLayout layout_name = null;
    TextView tv_name = null;
    private Topic topic;
    Handler mHandler;
    /**
     * 1-based number of the page last asked for; requestData sends it with a page size of 14.
     */
    private int page = 1;
    /**
     * Starts true so the first tap can ask for page 2; each successful reply recomputes it.
     */
    private boolean isLoadMore = true;
    private boolean isShowName;
    /**
     * The adapter is built over this same list, so every change here needs a notify call on
     * mAdapter.
     */
    private List<TopicItem> mData = new ArrayList<TopicItem>();
    private BaseRecyclerViewAdapter<TopicItem> mAdapter;
    private String code;
    /**
     * Request in flight, or null when there is none; handleMessage clears it on every reply.
     */
    private RequestCall call;


    /**
     * Leaves code, topic, the views and mHandler unset; only the other constructor inflates the
     * layout and starts loading.
     */
    public TopicVerticalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopicVerticalView(Context context,String code,Topic topic,boolean isShowName) {
        super(context);
        // topic and isShowName are stored before initView because initView reads both to set up
        // the title row.
        this.code = code;
        this.topic = topic;
        this.isShowName = isShowName;
        initView(context);
        requestData();
    }

    private void initView(Context context) {
        mContext = context;
        // Built on the constructing thread's Looper with this view as callback; requestData hands
        // it to postXml, and messages sent to it reach handleMessage.
        mHandler = new Handler(this);

        View convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_topice_v_recyclerview, this, true);

        recyclerView = (RecyclerView) convertView.findViewById(R.id.listview);
        recyclerView.setNestedScrollingEnabled(false);

        layout_name = (RelativeLayout) convertView.findViewById(R.id.layout_name);
        tv_name = (TextView) convertView.findViewById(R.id.tv_name);
        // When isShowName is true, topic must be non-null here because its topicName becomes the
        // title.
        if (isShowName) {
            tv_name.setText(topic.topicName);
            layout_name.setVisibility(View.VISIBLE);
        }else{
            layout_name.setVisibility(View.GONE);
        }


        layout_more = (LinearLayout) convertView.findViewById(R.id.layout_more);

        //加载更多
        layout_more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // page is advanced before the request is sent. Every failure branch in
                // handleMessage moves it back, so the next tap retries the same page. A tap while
                // a page is on its way does nothing.
                if (isLoadMore && call == null) {
                    page++;
                    requestData();
                }
            }
        });

    }
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops queued replies and cancels the request, so nothing updates this view after it
        // leaves the window; clearing call lets a tap after re-attaching send again.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (call != null) {
            call.cancel();
            call = null;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Cleared first so that, whatever the outcome, the more button and requestData may send
        // the next request.
        call = null;
        // arg1 carries the result code; the reply text, if any, is in obj.
        ResponseResult responseResult = ResponseResult.valueOf(msg.arg1);

        switch (responseResult) {
            case NOTNEWWORK:
                // Page 1 has nothing before it, so only later pages step back.
                if (page != 1) {
                    page--;
                }
                ShowMessage.TostMsg("网络访问失败");
                break;
            case SUCCESS:
                try {
                    // Empty topic or item lists are thrown into the catch below, as is any parse
                    // error or a null obj, so all of them take the same page rollback.
                    String result = msg.obj.toString();
                    TopicResponse response = ParseUtil.XmlToBean(result, TopicResponse.class);
                    List<Topic> topics = response.getContents();
                    if (topics.isEmpty())
                        throw new Exception("数据请求失败");
                    Topic topic = topics.get(0);

                    List<TopicItem> topicItems = topic.getTopicItems();
                    if (topicItems.isEmpty())
                        throw new Exception("数据请求失败");
                    // Page 1 replaces the list and creates or refreshes the adapter. Later pages
                    // append: with 14 items shown and 14 more arriving, rows 14 to 27 are reported
                    // as inserted.
                    if (page == 1) {
                        this.mData.clear();
                        this.mData.addAll(topicItems);
                        initAdapter();
                    }else{
                        int positionStart = mData.size();
                        int itemCount = topicItems.size();
                        this.mData.addAll(topicItems);
                        mAdapter.notifyItemRangeInserted(positionStart,itemCount);
                    }
                    // With a reported total of 30, pages 1 and 2 leave 14 and 28 items and keep
                    // the button; page 3 adds 2, reaching 30, and hides it.
                    isLoadMore = this.mData.size() < response.getItems();
                    if(isLoadMore)
                        layout_more.setVisibility(View.VISIBLE);
                    else
                        layout_more.setVisibility(View.GONE);
                } catch (Exception e) {
                    if (page != 1){
                        page--;
                    }
                    ShowMessage.TostMsg("数据请求失败");
                }
                break;

            case FAILURE:
                if (page != 1) {
                    page--;
                }
                ShowMessage.TostMsg("数据请求失败");
                break;
        }
        // Returning false lets the Handler go on to its own handleMessage, which does nothing for
        // a plain Handler.
        return false;
    }

    /**
     * Goes back to page 1 locally without a new request, keeping only the first 14 items, one page
     * at the size requestData asks for; on page 1 it does nothing.
     */
    public void initData(){
        if(page > 1) {
            if (!isLoadMore) {
                // Items are about to be dropped, so there is more to load again and the button
                // returns.
                isLoadMore = true;
                layout_more.setVisibility(VISIBLE);
            }
            page = 1;
            // A page still on its way is dropped, so it is not taken for page 1.
            if (call != null) {
                call.cancel();
                call = null;
            }
            // Queued replies are removed too, so none is applied after the reset.
            mHandler.removeCallbacksAndMessages(null);
            int i = Integer.valueOf(14);
            // Removing at index 14 over and over shifts the tail down until only indices 0 to 13
            // remain; 30 items take 16 removals.
            while (i <= mData.size() - 1) {
                mData.remove(i);
            }
            mAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Creates the grid and adapter only once; later page-1 results just notify, since the adapter
     * already reads from mData.
     */
    private void initAdapter() {
        if (mAdapter == null) {

            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
            layoutManager.setAutoMeasureEnabled(true);
            recyclerView.setLayoutManager(layoutManager);
            // The adapter gets mData itself, with the item click listener and the
            // item_img_horizontal row layout.
            mAdapter = new BaseRecyclerViewAdapter<TopicItem>(mData, getItemListener(), R.layout.item_img_horizontal) {
                @Override
                public ArrayList<Integer> onBindItem(VH viewHolder, int position) {
                    TopicItem model = mData.get(position);
                    SimpleDraweeView img_ico = (SimpleDraweeView) viewHolder.getView(R.id.img_ico);
                    TextView tv_series = (TextView) viewHolder.getView(R.id.tv_series);
                    TextView tv_desc = (TextView) viewHolder.getView(R.id.tv_desc);
                    TextView tv_name = (TextView) viewHolder.getView(R.id.tv_name);
                    if ("电视剧".equals(model.type)) {
                        // For the 电视剧 type, the label reads 共N集 (e.g. 共40集) when items equals
                        // update_items; otherwise it shows update_items/items, such as 12/40.
                        if (model.items.equals(model.update_items)) {
                            tv_series.setText("共" + model.items + "集");
                        } else {
                            tv_series.setText(model.update_items + "/" + model.items);
                        }
                        tv_series.setVisibility(View.VISIBLE);
                    } else {
                        tv_series.setVisibility(View.GONE);
                    }
                    // The description view shows the item name, capped at two lines, and the row's
                    // name view stays hidden.
                    tv_desc.setText(model.name);
                    tv_desc.setMaxLines(2);
                    tv_name.setVisibility(View.GONE);

                    // findImage picks from the item's image files using the three given arguments
                    // and may return null.
                    ImageFile imageFile = ImageFileUtils.findImage(model.getImageFiles(), "3", "2", "1");
                    // Without a matching file the image is cleared, so a reused row shows no
                    // earlier item's picture.
                    img_ico.setImageURI(imageFile != null ? Uri.parse(imageFile.url) : null);
                    ArrayList<Integer> mIds = new ArrayList<Integer>();
                    mIds.add(R.id.img_ico);
                    return mIds;
                }
            };
            recyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    private BaseRecyclerViewAdapter.OnItemClickListener<TopicItem> getItemListener() {
        return new BaseRecyclerViewAdapter.OnItemClickListener<TopicItem>() {

            @Override
            public void onItemClick(View view, int position, TopicItem section) {
                // A click turns the item into a Content and pushes panel 4 with it and position
                // "1".
                Bundle bd = new Bundle();
                bd.putString("position", "1");
                Content content = Tools.changeToContent(section);
                // folder_code comes from this view's topic, not from the clicked item.
                content.folder_code = topic.topicCode;
                bd.putSerializable("content", content);
                PanelManage.getInstance().PushView(4, bd);
            }
        };
    }

    private void requestData() {
        // A new request supersedes any earlier one.
        if (call != null){
            call.cancel();
        }
        // Page size goes out as "14", the same count initData keeps when it trims back to page 1.
        String request = XmlRequests.buildTopicsContentQuery(code,this.topic.topicCode,this.topic.topicName,String.valueOf(page),"14");
        // Keeping the returned call blocks the more button and lets detaching cancel the request
        // until a reply arrives.
        call = OkHttpHelper.getInstance().postXml(mContext,mHandler,"http://203.0.113.10:8080/catalog/catalog",request,0);
    }

}
