package cn.jj.module_ui.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.jj.common.utils.ImageUtils;
import cn.jj.module_ui.R;

import java.util.List;

/**
 * 短信分享弹窗的联系人表格，选中的联系人高亮
 */
public class ContactsListAdapter extends BaseAdapter {
    private final ShareContactsDialogBean mBean;
    private final List<ContactsData> mData;
    private final Context mContext;

    public ContactsListAdapter(ShareContactsDialogBean bean, List<ContactsData> data, Context context) {
        mBean = bean;
        mData = data;
        mContext = context;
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
        return mData.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) (convertView != null ? convertView : View.inflate(mContext, R.layout.contacts_gridview_item, null));
        if (mBean.getNameBgPath() != null) {
            view.setBackground(ImageUtils.getDrawable(mBean.getNameBgPath()));
        }
        view.setText(mData.get(position).getName());
        view.setActivated(mData.get(position).isChoose());
        return view;
    }
}
