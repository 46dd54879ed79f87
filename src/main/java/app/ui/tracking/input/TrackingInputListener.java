package app.ui.tracking.input;

/**
 * Description:
 * 输入回调
 */
public interface TrackingInputListener {

}
