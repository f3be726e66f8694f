package ran5.uk4.prxxmefkdss.tool.activity.pop;

import ran5.uk4.prxxmefkdss.tool.activity.QfqPopAdWindowActivity;

/**
 * Pop window that a page opens with QFQ.openExpPopDialog(fromUrl, json): the reward model of extra
 * ext_popwindow_model; its buttons reach the page as QFQ.onDialogButtonClick through md5(fromUrl).
 */
public class QfqPopActivity extends QfqPopAdWindowActivity {
}
