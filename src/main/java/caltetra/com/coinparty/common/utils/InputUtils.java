package caltetra.com.coinparty.common.utils;

import android.content.Context;
import android.text.TextPaint;
import android.widget.TextView;

import caltetra.com.coinparty.modular.user.utils.UserUtils;

/**
 * Text input helpers: lengths that count a Chinese character as two, text fitting, and the checks
 * against the sensitive word lists that AppStartDownloadUtils stores.
 */
public class InputUtils {

    /**
     * Cuts the text after maxLength units (a Chinese character counts two, an emoji four when
     * matchEmoji) and appends "…"; shorter text comes back as it is.
     */
    public static String getMaxEmxLengthText(String content, int maxLength, boolean matchEmoji) {
        return NumberUtils.getStartStr(content, maxLength, "…", matchEmoji);
    }

    /**
     * Units of the text, a Chinese character counting two.
     */
    public static int getTextLength(String content) {
        if (content == null) return 0;
        int length = 0;
        for (int i = 0; i < content.length(); i++) {
            char c = content.charAt(i);
            length += (c >= 19968 && c <= 40869) ? 2 : 1;
        }
        return length;
    }

    /**
     * Line breaks and tabs become spaces.
     */
    public static String replaceSpecialChar(String content) {
        if (content == null) return "";
        return content.replaceAll("[\\r\\n\\t]", " ");
    }

    public static String replaceIllegalWords(String content, String illegal, String replacement) {
        if (content == null) return "";
        return content.replace(illegal, replacement);
    }

    /**
     * True for characters of the surrogate, symbol and dingbat ranges that make up emoji.
     */
    public static boolean isEmojiCharacter(char c) {
        return Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27BF) || (c >= 0x2B00 && c <= 0x2BFF)
                || c == 0x200D || c == 0xFE0F;
    }

    /**
     * The largest text size (px, starting from the paint's own) at which the text is no wider than
     * maxWidth. The paint is left as it was.
     */
    public static int getMaxTextSizeWithMaxWidth(String text, TextPaint paint, float maxWidth) {
        TextPaint measure = new TextPaint(paint);
        float size = paint.getTextSize();
        if (text == null) return (int) size;
        while (size > 1 && measure.measureText(text) > maxWidth) {
            size--;
            measure.setTextSize(size);
        }
        return (int) size;
    }

    public static int measureTextWidth(TextView textView) {
        return (int) textView.getPaint().measureText(textView.getText().toString());
    }

    /**
     * True when the text holds a word of the list stored under spKey (words split by commas or
     * line breaks).
     */
    public static boolean checkSensitiveWords(Context context, String content, String spKey) {
        String words = SPUtil.getString(context, spKey);
        if (StringUtil.isEmpty(words) || StringUtil.isEmpty(content)) return false;
        for (String word : words.split("[,，\\r\\n]+")) {
            String w = word.trim();
            if (!w.isEmpty() && content.contains(w)) {
                return true;
            }
        }
        return false;
    }

    public static boolean checkNickSensitiveWords(Context context, String content) {
        return checkSensitiveWords(context, content, UserUtils.SP_SENSTIVE_NICKNAME_MSG);
    }

    public static boolean checkAdSensitiveWords(Context context, String content) {
        return checkSensitiveWords(context, content, UserUtils.SP_SENSTIVE_AD_MSG);
    }

    /**
     * True when the text holds a word of any of the room, political or weapon lists.
     */
    public static boolean checkContainsSentiveChar(String content, Context context) {
        return checkSensitiveWords(context, content, UserUtils.SP_SENSTIVE_MSG)
                || checkSensitiveWords(context, content, UserUtils.SP_SENSTIVE_POLITICAL_MSG)
                || checkSensitiveWords(context, content, UserUtils.SP_SENSTIVE_SAFE_MSG);
    }
}
