package cn.jj.module_ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jj.common.utils.ImageUtils;
import cn.jj.module_ui.R;

import java.util.List;

/**
 * 充值弹窗的支付方式列表，选中的一行高亮
 */
public class ChargeListAdapter extends BaseAdapter {
    private List<ChargeItem> mData;
    private final Context mContext;

    public ChargeListAdapter(List<ChargeItem> data, Context context) {
        mData = data;
        mContext = context;
    }

    public void setData(List<ChargeItem> data) {
        mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : View.inflate(mContext, R.layout.charge_listview_item, null);
        ChargeItem item = mData.get(position);
        view.setActivated(item.isChoose());
        ((ImageView) view.findViewById(R.id.item_icon)).setImageDrawable(ImageUtils.getDrawable(item.getIconPath()));
        ((TextView) view.findViewById(R.id.item_name)).setText(item.getName());
        TextView recommend = view.findViewById(R.id.tv_recommend);
        recommend.setText(item.getRecommend());
        recommend.setVisibility(TextUtils.isEmpty(item.getRecommend()) ? View.GONE : View.VISIBLE);
        return view;
    }
}
