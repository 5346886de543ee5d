/*
 * Feeds a ListView with one row per permission key, turning each key into a title and a
 * description looked up in the application's permission map. getCount treats a null list as empty.
 * getView reuses convertView when one is offered and inflates the row layout only otherwise.
 */
package com.ixvozo.aiwanzhu.box.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.common.base.MApplication;

import java.util.List;
import java.util.Map;

/**
 * 游戏权限列表adapter（ListView）：权限key通过assets/permission.json映射成名称和说明
 */
public class GamePermissionListAdapter extends android.widget.BaseAdapter {

    private Context context;
    private List<String> permissions;

    public GamePermissionListAdapter(Context context, List<String> permissions) {
        this.context = context;
        this.permissions = permissions;
    }

    @Override
    public int getCount() {
        return permissions == null ? 0 : permissions.size();
    }

    @Override
    public Object getItem(int position) {
        return permissions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position also serves as the id, so ids change when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with attachToRoot set to false, so the ListView adds the row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_game_permission, parent, false);
        }
        TextView tvTitle = convertView.findViewById(R.id.tv_title);
        TextView tvContent = convertView.findViewById(R.id.tv_content);

        String key = permissions.get(position);
        Map<String, String[]> permissionMap = MApplication.getInstance().getPermissionMap();
        // The map is read on each bind. A mapped key must hold at least two entries: the title at
        // index 0 and the description at index 1.
        String[] value = permissionMap.get(key);
        // 没有映射的权限直接显示key
        if (value != null) {
            tvTitle.setText(value[0]);
            tvContent.setText(value[1]);
        } else {
            tvTitle.setText(key);
            // Clears the description, so a reused row does not keep another key's text.
            tvContent.setText("");
        }
        return convertView;
    }
}
