package com.jalvifen.utils;

import org.jsoup.nodes.Element;

/**
 * Null-safe reads of parsed HTML elements.
 */
public class HtmlUtils {

    /**
     * The attribute's value, or "" for a null element or a missing attribute.
     */
    public static String getAttr(Element element, String attr) {
        return element == null ? "" : element.attr(attr);
    }

    /**
     * The element's text, or "" for a null element.
     */
    public static String getText(Element element) {
        return element == null ? "" : element.text();
    }
}
