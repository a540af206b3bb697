/*
 * Loads the items of one catalog topic page by page from a remote XML service and shows them in a
 * horizontal PullRecyclerView, with an optional title bar holding the topic name. The constructor
 * builds the views and requests page 1; load-more at the end of the row increments page and
 * requests again. Replies come back as Handler messages to handleMessage, which parses the XML,
 * replaces or extends mData, notifies the adapter and uses the reported total to decide whether
 * more pages exist. A failed page rolls page back by one, and detaching from the window drops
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
import com.velbeno.alpha.ningxia.ui.components.recyclerrefreshlayout.PullRecyclerView;
import com.velbeno.alpha.ningxia.utils.ImageFileUtils;
import com.velbeno.alpha.ningxia.utils.ShowMessage;
import com.velbeno.alpha.ningxia.utils.Tools;
import com.nornezo.okhttp.request.RequestCall;
import com.nornezo.sdk.https.OkHttpHelper;
import com.nornezo.sdk.models.catalog.ImageFile;
import com.nornezo.sdk.models.catalog.Topic;
import com.nornezo.sdk.models.catalog.TopicItem;
import com.nornezo.sdk.models.catalog.TopicResponse;
import com.nornezo.sdk.req.XmlRequests;
import com.nornezo.sdk.req.ResponseResult;
import com.nornezo.sdk.utils.ParseUtil;

import java.util.ArrayList;
import java.util.List;

/*******************************************************************************
 * Description: 水平滑动
 **/
public class TopicHorizontalView extends LinearLayout implements Handler.Callback{
    /**
     * Used for inflation and as the context passed to the HTTP helper.
     */
    Context mContext;
    /**
     * Created with this view as its callback, so messages it receives are handled in handleMessage
     * on the looper of the thread that built the view.
     */
    Handler mHandler;
    PullRecyclerView pullrecyclerview = null;
    RelativeLayout layout_name = null;
    TextView tv_name = null;
    private RequestCall call;
    /**
     * One-based page number of the latest request; handleMessage treats 1 as a full reload and any
     * higher page as an append.
     */
    private int page = 1;
    /**
     * The same list instance is handed to the adapter, so it is only cleared and appended to,
     * never reassigned.
     */
    private List<TopicItem> mData = new ArrayList<>();
    private String code;
    private Topic topic;
    private boolean isShowName;

    /**
     * Sets none of the fields and calls neither initView nor requestData, so an instance built
     * this way shows and loads nothing.
     */
    public TopicHorizontalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The fields must be assigned before initView, which reads isShowName and topic, and before
     * requestData, which reads code and topic.
     */
    public TopicHorizontalView(Context context, String code, Topic topic, boolean isShowName) {
        super(context);
        this.code = code;
        this.topic = topic;
        this.isShowName = isShowName;
        initView(context);
        requestData();
    }

    private void initView(Context context) {
        this.mContext = context;
        // Built before any request is made, since requestData passes mHandler to the HTTP helper.
        mHandler = new Handler(this);
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_topice_h_recyclerview, this, true);
        pullrecyclerview = (PullRecyclerView) convertView.findViewById(R.id.pullrecyclerview);
        layout_name = (RelativeLayout) convertView.findViewById(R.id.layout_name);
        tv_name = (TextView) convertView.findViewById(R.id.tv_name);

        if (isShowName) {
            tv_name.setText(topic.topicName);
            layout_name.setVisibility(View.VISIBLE);
        } else {
            layout_name.setVisibility(View.GONE);
        }
        setPullrecyclerview();
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }


    /**
     * Removing all queued callbacks and messages and cancelling the call keeps a late reply from
     * updating a detached row.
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
        // arg1 carries the result kind; on success obj carries the response XML.
        final ResponseResult type = ResponseResult.valueOf(msg.arg1);
        switch (type) {
            case FAILURE:
                // Page 1 is never rolled back, so page stays at 1 or above; a failure while
                // loading page 3 sets page back to 2, and the next load-more asks for page 3
                // again.
                if (page != 1) {
                    page--;
                }
                ShowMessage.TostMsg("数据请求失败");
                pullrecyclerview.requestComplete();
                break;
            case SUCCESS:
                try {
                    String result = msg.obj.toString();
                    TopicResponse topicResponse = ParseUtil.XmlToBean(result, TopicResponse.class);
                    List<Topic> contentTopics = topicResponse.getContents();
                    // An empty topic list or item list is handled like a failed request through
                    // the catch below, which also undoes the page increment.
                    if (contentTopics.isEmpty()) {
                        throw new Exception("数据请求失败");
                    }

                    Topic contentTopic = contentTopics.get(0);
                    List<TopicItem> resultData = contentTopic.getTopicItems();
                    if(resultData.isEmpty()) {
                        throw new Exception("数据请求失败");
                    }
                    // Page 1 replaces the whole list; later pages append and notify only the new
                    // range, e.g. with 10 items shown and 10 received the inserted range starts at
                    // 10 with length 10.
                    if (page == 1) {
                        mData.clear();
                        mData.addAll(resultData);
                        pullrecyclerview.getBaseRecyclerViewAdapter().notifyDataSetChanged();
                    } else {
                        final int startP = mData.size();
                        final int lenght = resultData.size();
                        mData.addAll(resultData);
                        pullrecyclerview.getBaseRecyclerViewAdapter().notifyItemRangeInserted(startP, lenght);
                    }
                    // Compares the loaded count with the total in the response: 20 loaded of 25
                    // keeps load-more on, and once page 3 brings the count to 25 of 25 it turns
                    // off.
                    pullrecyclerview.getBaseRecyclerViewAdapter().setHasMore(mData.size() < topicResponse.getItems());
                    pullrecyclerview.requestComplete();
                } catch (Exception e) {
                    if (page != 1) {
                        page--;
                    }
                    // The exception text becomes the toast, so the messages thrown above reach the
                    // user unchanged.
                    ShowMessage.TostMsg(e.getMessage());
                } finally {
                    // Runs on both success and failure so the list's loading state always ends.
                    pullrecyclerview.requestComplete();
                }
                break;

            case NOTNEWWORK:
                if (page != 1) {
                    page--;
                }
                pullrecyclerview.requestComplete();
                ShowMessage.TostMsg("网络访问失败");
                break;
            default:
                break;
        }
        // Returning false lets the Handler also run its own handleMessage, which a plain Handler
        // leaves empty.
        return false;
    }


    private void setPullrecyclerview() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        linearLayoutManager.setAutoMeasureEnabled(true);
        pullrecyclerview.setLayoutManager(linearLayoutManager);
        // Pull-to-refresh is off, so only load-more at the end of the row triggers further
        // requests.
        pullrecyclerview.setAllowPullToRefresh(false);
        pullrecyclerview.getRecyclerView().setHasFixedSize(false);
        pullrecyclerview.setRecyclerViewAdapter(initAdapter());
        pullrecyclerview.setOnRequestMore(new PullRecyclerView.OnRequestMoreListener() {
            @Override
            public void onLoadMore() {
                // The increment is undone in handleMessage if the request fails.
                page++;
                requestData();
            }
        });
    }


    private BaseRecyclerViewAdapter initAdapter() {
        return new BaseRecyclerViewAdapter<TopicItem>(mData, getItemListener(), R.layout.item_topic_horizontal) {
            @Override
            public ArrayList<Integer> onBindItem(VH viewHolder, int position) {
                // The item is read from mData, the same list the adapter was built with, so
                // positions line up.
                final TopicItem model = mData.get(position);
                final SimpleDraweeView img_ico = (SimpleDraweeView) viewHolder.getView(R.id.img_ico);
                final TextView tv_series = (TextView) viewHolder.getView(R.id.tv_series);
                final TextView tv_desc = (TextView) viewHolder.getView(R.id.tv_desc);
                final TextView tv_name = (TextView) viewHolder.getView(R.id.tv_name);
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

                ImageFile imgFile = ImageFileUtils.findImage(model.getImageFiles(), "3", "2", "1");
                // Without a matching file the image is cleared, so a reused row shows no earlier
                // item's picture.
                img_ico.setImageURI(imgFile != null ? Uri.parse(imgFile.url) : null);

                // The returned ids go back to the adapter after binding; only the image view is
                // listed.
                ArrayList<Integer> mIds = new ArrayList<Integer>();
                mIds.add(R.id.img_ico);
                return mIds;
            }

        };
    }

    private BaseRecyclerViewAdapter.OnItemClickListener<TopicItem> getItemListener() {
        return new BaseRecyclerViewAdapter.OnItemClickListener<TopicItem>() {
            @Override
            public void onItemClick(View v, int p, TopicItem m) {
                // Opens panel 4 with the tapped item converted to a Content and a fixed position
                // value of "1".
                Bundle bd = new Bundle();
                bd.putString("position", "1");
                bd.putSerializable("content", Tools.changeToContent(m));
                PanelManage.getInstance().PushView(4, bd);
            }
        };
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
}
