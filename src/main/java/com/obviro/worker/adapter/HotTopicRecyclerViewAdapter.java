/*
 * RecyclerView adapter for hot topic rows. Each row shows the title, source and click count of a
 * HotTopicBean, plus an image loaded by GlideImageLoader. The image address is App.mHttpImageIP
 * followed by the bean's image path. The base adapter supplies the data through getmDatas and
 * calls onCreate and onBind.
 */
package com.obviro.worker.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obviro.worker.App;
import com.obviro.worker.R;
import com.obviro.worker.base.BaseRecyclerAdapter;
import com.obviro.worker.bean.HotTopicBean;
import com.obviro.worker.utils.GlideImageLoader;
import com.obviro.worker.utils.IUtils;
import com.obviro.worker.utils.OnGlobalLayoutListenerByEllipSize;

import java.util.ArrayList;
import java.util.List;

/**
 * describe： 热点推荐，历史行情内容adapter
 */

public class HotTopicRecyclerViewAdapter extends BaseRecyclerAdapter<HotTopicBean> {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Starts as an empty list and is replaced by getmDatas on every bind.
     */
    private List<HotTopicBean> hotTopicBeanList = new ArrayList<>();
    private GlideImageLoader glideImageLoader = new GlideImageLoader();


    public HotTopicRecyclerViewAdapter(Context context) {
        super(context);
        mContext = context;

        mLayoutInflater = LayoutInflater.from(mContext);
    }


    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching it, so the root keeps the layout params
        // from its XML. It is then passed through IUtils.setRipple.
        return new HotTopicViewHolder(IUtils.setRipple(mLayoutInflater.inflate(R.layout.item_of_hottopics, parent, false)));
    }

    @Override
    public void onBind(final RecyclerView.ViewHolder holder, final int position, Object item) {
        hotTopicBeanList = getmDatas();
        HotTopicViewHolder hotTopicViewHolder = (HotTopicViewHolder) holder;
        // The ellipsize listener, given the value 2, is added before the title text is set, so it
        // sees the layout pass that follows the new text. A new listener is added on every bind.
        hotTopicViewHolder.tvHottopicTitle.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListenerByEllipSize(hotTopicViewHolder.tvHottopicTitle, 2));
        hotTopicViewHolder.tvHottopicTitle.setText(hotTopicBeanList.get(position).getTitle());
        hotTopicViewHolder.tvHottopicScore.setText(hotTopicBeanList.get(position).getSource());
        // Appending "" turns the count into text, so setText receives a String.
        hotTopicViewHolder.tvHottopicNum.setText(hotTopicBeanList.get(position).getClicks()+"");
        // For example, an image path of "a/b.jpg" is appended directly after the base, which
        // already ends in a slash.
        glideImageLoader.displayImage(mContext, App.mHttpImageIP + hotTopicBeanList.get(position).getImg(), hotTopicViewHolder.ivHottopic);

    }

    class HotTopicViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_hottopic)
        ImageView ivHottopic;
        @BindView(R.id.tv_hottopic_title)
        TextView tvHottopicTitle;
        @BindView(R.id.tv_hottopic_score)
        TextView tvHottopicScore;
        @BindView(R.id.tv_hottopic_num)
        TextView tvHottopicNum;

        public HotTopicViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
