/*
 * Holds the view it is built with and offers static helpers that turn font sizes into HTML heading
 * tags and escape text for HTML.
 */
package com.bravevia.eth.ui.write;

/**
 * 写文章文本处理
 */
final class TitlePresenter implements TitleContract.Presenter {

    final TitleContract.View2 titleView;
    boolean hasSelection;

    /**
     * Registers itself with the view here, so the view has its presenter as soon as construction
     * returns.
     */
    TitlePresenter(TitleContract.View2 view) {
        this.titleView = view;
        this.titleView.setPresenter(this);
    }

    /**
     * Maps 28, 24, 20 and 16 to h1 through h4. It appends an opening tag when isStart is true and
     * a closing tag otherwise. Any other size, such as 18, appends nothing. Example: size 24 with
     * isStart false appends "</h2>".
     */
    static void appendHeadingTag(StringBuilder str, int size, boolean isStart) {
        if (size == 28) {
            str.append(isStart ? "<h1>" : "</h1>");
        } else if (size == 24) {
            str.append(isStart ? "<h2>" : "</h2>");
        } else if (size == 20) {
            str.append(isStart ? "<h3>" : "</h3>");
        } else if (size == 16) {
            str.append(isStart ? "<h4>" : "</h4>");
        }
    }


    /**
     * "&" is replaced first, so the "&" in the "&lt;" and "&gt;" added later is not escaped again.
     */
    static String escapeHtml(String target) {
        return target.replaceAll("&", "&amp;").replaceAll("<", "&lt;").replaceAll(">", "&gt;");
    }
}
