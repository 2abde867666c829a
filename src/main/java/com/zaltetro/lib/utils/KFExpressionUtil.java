package com.zaltetro.lib.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Emoticons: in a message they are written "[表情N]" (N from 0 to 105); shown, each is its picture
 * appkefu_fNNN.
 */
public class KFExpressionUtil {
    /**
     * Valid indices run from 0 to 105.
     */
    public static final int COUNT = 106;

    /** The tag written into a message for emoticon number index. */
    public static String tag(int index) {
        return "[表情" + index + "]";
    }

    /** Replaces each "[表情N]" with the emoticon's picture name. */
    public static String CNtoFace(Context context, String text) {
        // Matches one to three digits. "[表情7]" becomes "appkefu_f007", "[表情200]" stays as written
        // since 200 ≥ COUNT, and "[表情1234]" never matches.
        Matcher matcher = Pattern.compile("\\[表情(\\d{1,3})\\]").matcher(text);
        StringBuffer faces = new StringBuffer();
        while (matcher.find()) {
            int index = Integer.parseInt(matcher.group(1));
            // Locale.US keeps the digits ASCII, matching the drawable names.
            matcher.appendReplacement(faces, index < COUNT ? String.format(Locale.US, "appkefu_f%03d", index) : matcher.group());
        }
        return matcher.appendTail(faces).toString();
    }

    /** The text with each match of the pattern, a picture's name, shown as that picture. */
    public static SpannableString getExpressionString(Context context, String text, String pattern) {
        SpannableString spannable = new SpannableString(text);
        Matcher matcher = Pattern.compile(pattern).matcher(text);
        // A 20 dp square converted to pixels, for example 40 at density 2.
        int size = (int) (20 * context.getResources().getDisplayMetrics().density);
        while (matcher.find()) {
            int id = KFResUtil.getResofR(context).getDrawable(matcher.group());
            // 0 means there is no drawable of that name, so the match stays plain text.
            if (id != 0) {
                Drawable face = context.getResources().getDrawable(id);
                face.setBounds(0, 0, size, size);
                spannable.setSpan(new ImageSpan(face), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }
}
