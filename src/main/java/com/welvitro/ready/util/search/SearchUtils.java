/*
 * Highlights each case-insensitive, literal occurrence of a search string in a caption by wrapping
 * it in a styled span inside html tags. It can also crop long text to a window around the first
 * match. cropAndMark crops first, so the limit counts plain text before any markup is added.
 */
package com.welvitro.ready.util.search;

import com.eviware.soapui.support.StringUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchUtils {

	private static final String HTML_OPEN_TAG = "<html>";
	private static final String HTML_CLOSE_TAG = "</html>";

	public static String markCaption(String caption, String toMark) {
		return markCaption(caption, toMark, false, false);
	}

	public static String markCaption(String caption, String toMark, boolean isHtml) {
		return markCaption(caption, toMark, isHtml, false);
	}

	/**
	 * With a null or empty toMark nothing is highlighted, and makeHtmlAlways alone decides whether
	 * the caption is wrapped. The $0 in the replacement keeps each match's original casing.
	 */
	public static String markCaption(String caption, String toMark, boolean isAlreadyHtml, boolean makeHtmlAlways) {

		if (toMark != null && !toMark.isEmpty()) {

			String markedCaption = searchPattern(toMark).matcher(caption).replaceAll("<span style=\"background-color: #FFFF00\">$0</span>");

			if (isAlreadyHtml) {
				return markedCaption;
			}

			return new StringBuilder().append(HTML_OPEN_TAG).append(markedCaption).append(HTML_CLOSE_TAG).toString();
		}

		return makeHtmlAlways
				? new StringBuilder().append(HTML_OPEN_TAG).append(caption).append(HTML_CLOSE_TAG).toString()
				: caption;
	}

	private static Pattern searchPattern(String toMark) {
		// Quoting makes regex characters in the search text match literally rather than as pattern
		// syntax.
		return Pattern.compile(Pattern.quote(toMark), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
	}

	/**
	 * Matches only the exact lower-case tag at position 0, so callers must lower-case the caption
	 * first; leading whitespace gives false.
	 */
	public static boolean isHtml(String lowerCaseCaption) {
		return lowerCaseCaption.startsWith(HTML_OPEN_TAG);
	}

	public static String cropAndMark(String text, String searchText, int limit) {
		String cropped = cropCenteringFound(text, searchText, limit);
		return markCaption(cropped, searchText, false, true);
	}

	private static String cropCenteringFound(String text, String searchText, int limit) {
		if (text.length() <= limit) {
			return text;
		}

		if (StringUtils.isNullOrEmpty(searchText)) {
			return StringUtils.truncate(text, limit);
		}

		Matcher found = searchPattern(searchText).matcher(text);

		if (!found.find()) {
			return StringUtils.truncate(text, limit);
		}

		int first = found.start();
		int last = found.end();

		// Example: with length 100 and limit 20, a match at 50..54 gives center 52 and window
		// 42..62. A match at 3..5 shifts the window to 0..20, and one at 96..99 shifts it to
		// 80..100.
		int center = (first + last) / 2;

		int min = center - limit / 2;
		int max = min + limit;

		if (min < 0) {
			min = 0;
			max = limit;
		}

		if (max > text.length()) {
			max = text.length();
			min = text.length() - limit;
		}

		String cropped = text.substring(min, max);

		// A marker character is added on each trimmed side, so the result can be up to limit+2
		// characters long.
		if (min > 0) {
			cropped = new StringBuilder().append(Character.toChars(0x2026)[0]).append(cropped).toString();
		}

		if (max < text.length()) {
			cropped = new StringBuilder().append(cropped).append(Character.toChars(0x2026)[0]).toString();
		}

		return cropped;
	}
}
