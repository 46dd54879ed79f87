package com.branebex.webView.model;

import app.hybrid.state.HybridData;

/**
 * 空数据bean
 */
public class NoneData implements HybridData {
}
