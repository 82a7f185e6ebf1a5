package cn.calriro.iCOOL.social;

import cn.lanlarex.businessbase.webview.WebBaseFragment;

/**
 * The service tab's activity list: the web page named by the "url" argument.
 */
public class HomeActivityFragment extends WebBaseFragment {
}
