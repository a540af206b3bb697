/*
 * Gives the same paged topic row as the PullRecyclerView variant, but on a plain RecyclerView
 * whose item adapter is wrapped in an EndlessRecyclerViewAdapter, with this view as the wrapper's
 * load-more listener. The constructor builds the views and requests page 1;
 * onAfterLoadMoreRequested increments page and requests the next one. handleMessage parses the XML
 * reply into mData and, whatever the outcome, ends by telling the wrapper through onDataReadyAfter
 * whether more data exists. A failed or empty page rolls page back by one, and detaching drops
 * queued messages and cancels the pending call.
 */
package com.velbeno.alpha.ningxia.ui.components;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
import com.nornezo.sdk.utils.MyLog;
import com.nornezo.sdk.utils.ParseUtil;

import java.util.ArrayList;
import java.util.List;

/*******************************************************************************
 * Description: 水平滑动
 **/
public class TopicHorizontalViewPro extends LinearLayout implements Handler.Callback,
        EndlessRecyclerViewAdapter.RequestToLoadMoreListener {
    /**
     * Used for inflation, for building the wrapper adapter and as the context passed to the HTTP
     * helper.
     */
    Context mContext;
    Handler mHandler;
    RecyclerView recyclerview = null;
    RelativeLayout layout_name = null;
    TextView tv_name = null;
    private RequestCall call;
    /**
     * One-based number of the latest request; page 1 replaces mData and higher pages append to it.
     */
    private int page = 1;
    /**
     * Shared with the inner adapter, so it is cleared and appended to in place, never reassigned.
     */
    private List<TopicItem> mData = new ArrayList<>();
    private String code;
    private Topic topic;
    private boolean isShowName;
    /**
     * Wraps the item adapter; handleMessage reaches the inner adapter through getAdapter and
     * reports each outcome to the wrapper.
     */
    private EndlessRecyclerViewAdapter endlessRecyclerViewAdapter;

    /**
     * Sets no fields and never calls initView or requestData, so an instance built this way has no
     * wrapper and loads nothing.
     */
    public TopicHorizontalViewPro(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The fields are set before initView and requestData, which read topic, isShowName and code.
     */
    public TopicHorizontalViewPro(Context context, String code, Topic topic, boolean isShowName) {
        super(context);
        this.code = code;
        this.topic = topic;
        this.isShowName = isShowName;
        initView(context);
        requestData();
    }

    private void initView(Context context) {
        this.mContext = context;
        // Must exist before requestData passes it to the HTTP helper; its callback is this view's
        // handleMessage.
        mHandler = new Handler(this);
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_topice_h_recyclerview, this, true);
        recyclerview = (RecyclerView) convertView.findViewById(R.id.recycler_view);
        layout_name = (RelativeLayout) convertView.findViewById(R.id.layout_name);
        tv_name = (TextView) convertView.findViewById(R.id.tv_name);

        if (isShowName) {
            tv_name.setText(topic.topicName);
            layout_name.setVisibility(View.VISIBLE);
        } else {
            layout_name.setVisibility(View.GONE);
        }
        setRecyclerview();
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }


    /**
     * Clearing queued messages and cancelling the call keeps a late reply from touching a detached
     * view.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (call != null) {
            call.cancel();
        }
    }


    @Override
    public boolean handleMessage(Message msg) {
        // Stays false on every path except a parsed page, so a failure also reports that nothing
        // more is available.
        boolean hasMore = false;
        final ResponseResult type = ResponseResult.valueOf(msg.arg1);
        switch (type) {
            case FAILURE:
                // Page 1 is never rolled back; a failed page 4 resets page to 3, so the next
                // load-more requests page 4 again.
                if (page != 1) {
                    page--;
                }
                ShowMessage.TostMsg("数据请求失败");
                break;
            case SUCCESS:
                try {
                    String result = msg.obj.toString();
                    TopicResponse topicResponse = ParseUtil.XmlToBean(result, TopicResponse.class);
                    List<Topic> contentTopics = topicResponse.getContents();
                    // Empty results go to the catch below as failures, which rolls page back,
                    // shows the message and logs the exception.
                    if (contentTopics.isEmpty()) {
                        throw new Exception("数据请求失败");
                    }

                    Topic contentTopic = contentTopics.get(0);
                    List<TopicItem> resultData = contentTopic.getTopicItems();
                    if (resultData.isEmpty()) {
                        throw new Exception("数据请求失败");
                    }
                    if (page == 1) {
                        mData.clear();
                        mData.addAll(resultData);
                    } else {
                        // Later pages notify the inner adapter of only the appended range, e.g. 20
                        // items shown plus 10 new gives an insert starting at 20 with length 10.
                        final int startP = mData.size();
                        final int lenght = resultData.size();
                        mData.addAll(resultData);
                        endlessRecyclerViewAdapter.getAdapter().notifyItemRangeInserted(startP, lenght);
                    }
                    // With 10 loaded and a reported total of 25, more pages remain; once 25 of 25
                    // are loaded it becomes false.
                    hasMore = mData.size() < topicResponse.getItems();
                } catch (Exception e) {
                    if (page != 1) {
                        page--;
                    }
                    ShowMessage.TostMsg(e.getMessage());
                    MyLog.e(e);
                }
                break;
            case NOTNEWWORK:
                if (page != 1) {
                    page--;
                }
                ShowMessage.TostMsg("网络访问失败");
                break;
        }
        // Runs after every branch, including result kinds the switch does not list, so each
        // handled message ends with one report to the wrapper.
        endlessRecyclerViewAdapter.onDataReadyAfter(hasMore);
        // Returning false lets the Handler also run its own handleMessage, which a plain Handler
        // leaves empty.
        return false;
    }


    private void setRecyclerview() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        linearLayoutManager.setAutoMeasureEnabled(true);
        recyclerview.setLayoutManager(linearLayoutManager);
        recyclerview.setHasFixedSize(false);
        RecyclerView.Adapter adapter = initAdapter();
        endlessRecyclerViewAdapter = new EndlessRecyclerViewAdapter(mContext, adapter, this);
        // Refresh and load-more are both switched off on the wrapper during setup.
        endlessRecyclerViewAdapter.enableRefresh(false);
        endlessRecyclerViewAdapter.enableLoadMore(false);
        recyclerview.setAdapter(endlessRecyclerViewAdapter);
    }


    private BaseRecyclerViewAdapter initAdapter() {
        return new BaseRecyclerViewAdapter<TopicItem>(mData, getItemListener(), R.layout.item_topic_horizontal) {
            @Override
            public ArrayList<Integer> bindDataToView(VH viewHolder, int position) {
                final TopicItem model = mData.get(position);
                final SimpleDraweeView img_ico = (SimpleDraweeView) viewHolder.get(R.id.img_ico);
                final TextView tv_series = (TextView) viewHolder.get(R.id.tv_series);
                final TextView tv_desc = (TextView) viewHolder.get(R.id.tv_desc);
                final TextView tv_name = (TextView) viewHolder.get(R.id.tv_name);
                // Only items of the TV-series type show an episode count: "共N集" when update_items
                // equals items, otherwise a progress such as 12/40.
                if ("电视剧".equals(model.type)) {
                    if(model.items.equals(model.update_items)){
                        tv_series.setText("共" + model.items + "集");
                    } else {
                        tv_series.setText(model.update_items + "/" + model.items);
                    }
                    tv_series.setVisibility(View.VISIBLE);
                } else {
                    tv_series.setVisibility(View.GONE);
                }

                tv_desc.setText(model.name);
                tv_desc.setMaxLines(2);
                tv_name.setVisibility(View.GONE);

                // The image is set only when Tools.getImageUrl returns a file for the listed keys;
                // otherwise the view keeps whatever image it already had.
                ImageFile imgFile = Tools.getImageUrl(model.getImageFiles(), "3", "2", "1");
                if (imgFile != null) img_ico.setImageURI(Uri.parse(imgFile.url));

                // The returned ids go back to the adapter after binding; the image view is the
                // only one listed.
                ArrayList<Integer> mIds = new ArrayList<Integer>();
                mIds.add(R.id.img_ico);
                return mIds;
            }

        };
    }

    private BaseRecyclerViewAdapter.OnItemClick<TopicItem> getItemListener() {
        return new BaseRecyclerViewAdapter.OnItemClick<TopicItem>() {
            @Override
            public void onItemClick(View v, int p, TopicItem m) {
                Bundle bd = new Bundle();
                bd.putString("position", "1");
                // Unlike the PullRecyclerView row, the converted Content also gets this topic's
                // code as folder_code before panel 4 is opened with position "1".
                Content c = Tools.changeToContent(m);
                c.folder_code=topic.topicCode;
                bd.putSerializable("content",c);
                PanelManage.getInstance().PushView(4, bd);
            }
        };
    }


    /**
     * The increment is undone in handleMessage if the request for the new page fails.
     */
    private void loadMore() {
        page++;
        requestData();
    }

    /**
     * Cancels any pending call first, so each view has at most one request in flight, then asks
     * for ten items from the current page of this topic.
     */
    private void requestData() {
        if (call != null) {
            call.cancel();
        }
        String xml = XmlRequests.buildTopicsContentQuery(code, topic.topicCode, topic.topicName, String.valueOf(page), "10");
        call = OkHttpHelper.getInstance().postXml(mContext, mHandler, "http://203.0.113.10:8080/wasu_catalog/catalog", xml, 0);
    }


    /**
     * Nothing happens before a load-more request; the work is done in onAfterLoadMoreRequested.
     */
    @Override
    public void onBeforeLoadMoreRequested() {

    }

    @Override
    public void onAfterLoadMoreRequested() {
        loadMore();
    }
}
