/*
 * Builds one styled chat line per room message, made of the nickname and the content placed in a
 * formatted string. Users of level 5 and up get a header whose first character is drawn as a level
 * logo. The nickname is coloured by level and set in bold. A transparent view is sized and placed
 * over the nickname so that a long press on it calls the forbid-user action for that message's
 * sender.
 */
package caltetra.com.coinparty.modular.grabdoll.adapter;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.base.BaseActivity;
import caltetra.com.coinparty.common.base.MBaseRecyclerAdapter;
import caltetra.com.coinparty.common.danmu.CenterAlignImageSpan;
import caltetra.com.coinparty.common.utils.DensityUtils;
import caltetra.com.coinparty.modular.grabdoll.bean.DanmuContentBean;
import caltetra.com.coinparty.modular.grabdoll.view.BaseDanmuLayout;
import caltetra.com.coinparty.modular.user.utils.UserUtils;

import org.jetbrains.annotations.NotNull;

public class RoomMessageAdapter extends MBaseRecyclerAdapter<RoomMessageAdapter.RoomMessageHolder, DanmuContentBean> {
    @Override
    public RoomMessageHolder mOnCreateViewHolder(ViewGroup parent, int viewType) {
        return new RoomMessageHolder(mInflater.inflate(R.layout.item_danmu_list, null));
    }

    @Override
    public void mOnBindViewHolder(RoomMessageHolder holder, int position) {
        DanmuContentBean bean = getPositionData(position);
        String userName = UserUtils.getShowUserName(bean.nickName);
        String content = bean.content;
        int level = bean.level;
        String message = mContext.getString(R.string.room_message_normal, userName, content);
        // Level 5 and above counts as high level. It switches on the header, the logo span, the
        // shifted name offsets and the wider left margin below.
        boolean isHighLevel = level >= 5;
        if (isHighLevel) {
            message = mContext.getString(R.string.room_message_high_level_header) + message;
        }
        SpannableStringBuilder sb = new SpannableStringBuilder(message);
        if (isHighLevel) {
            sb.setSpan(new CenterAlignImageSpan(mContext, UserUtils.getUserLogo(level)), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // Offsets count the high-level header as two characters ahead of the name and include one
        // character after the name. Example: for the name "Bob" the span covers 0 to 4 in a normal
        // line and 2 to 6 in a high-level line.
        int nameEnd = isHighLevel ? userName.length() + 3 : userName.length() + 1;
        sb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, getUserNameColor(level))),
                isHighLevel ? 2 : 0, nameEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        sb.setSpan(new StyleSpan(Typeface.BOLD), isHighLevel ? 2 : 0, nameEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.tv_content.setText(sb);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.view_admin_click.getLayoutParams();
        if (isHighLevel) {
            // 34dp clears the logo at the start of high-level lines, while 6dp matches the plain
            // start, so the click area stays over the nickname.
            params.leftMargin = DensityUtils.dp2px(34);
        } else {
            params.leftMargin = DensityUtils.dp2px(6);
        }
        // The width comes from measuring the name with the content view's paint, so the hit area
        // matches the drawn nickname width.
        params.width = (int) holder.tv_content.getPaint().measureText(userName);
        holder.view_admin_click.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The adapter's context is cast to BaseActivity, so the adapter must be created
                // with an activity of that type. Returning false reports the long click as not
                // consumed.
                BaseDanmuLayout.forbidUser((BaseActivity) mContext, bean.userId);
                return false;
            }
        });
    }

    /**
     * Levels 2 through 10 each map to their own colour; level 1 or below and anything above 10
     * fall back to white.
     */
    private int getUserNameColor(int level) {
        if (level <= 1) {
            return R.color.white;
        }
        if (level == 2) {
            return R.color.color_78C4FF;
        } else if (level == 3) {
            return R.color.color_C89AFF;
        } else if (level == 4) {
            return R.color.color_FF8889;
        } else if (level == 5) {
            return R.color.color_FF7D7C;
        } else if (level == 6) {
            return R.color.color_D8FF00;
        } else if (level == 7) {
            return R.color.color_00FDFF;
        } else if (level == 8) {
            return R.color.color_FF91CE;
        } else if (level == 9) {
            return R.color.color_FF47E3;
        } else if (level == 10) {
            return R.color.color_FFC600;
        } else {
            return R.color.white;
        }
    }

    class RoomMessageHolder extends RecyclerView.ViewHolder {

        TextView tv_content;

        View view_admin_click;

        public RoomMessageHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            tv_content = itemView.findViewById(R.id.tv_content);
            view_admin_click = itemView.findViewById(R.id.view_admin_click);
        }
    }
}
