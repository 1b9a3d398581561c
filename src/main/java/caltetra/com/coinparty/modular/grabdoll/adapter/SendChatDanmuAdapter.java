/*
 * Fills each row of a chat-danmu list with the given string, using a layout that must contain a
 * tv_content TextView.
 */
package caltetra.com.coinparty.modular.grabdoll.adapter;

import android.view.View;
import android.widget.TextView;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.base.BaseRecycleAdapter;

public class SendChatDanmuAdapter extends BaseRecycleAdapter<String> {

    @Override
    protected void bindView(int position, View convertView, final String content) {
        ((TextView) convertView.findViewById(R.id.tv_content)).setText(content);
    }

    @Override
    protected int getLayout() {
        return R.layout.item_send_chat_danmu;
    }
}
