package cn.jj.common.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Copies text to and reads text from the system clipboard.
 */
public class ClipboardUtils {

    private static ClipboardManager getClipboard() {
        Context context = CommonUtil.getContext();
        return context == null ? null : (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    public static void copyToClipboard(String text) {
        ClipboardManager clipboard = getClipboard();
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    /**
     * 获取剪贴板第一项的文字，剪贴板为空时返回null
     */
    public static String getStrFromClipboard() {
        ClipboardManager clipboard = getClipboard();
        if (clipboard == null || !clipboard.hasPrimaryClip()) {
            return null;
        }
        ClipData clip = clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return null;
        }
        CharSequence text = clip.getItemAt(0).coerceToText(CommonUtil.getContext());
        return text == null ? null : text.toString();
    }
}
