package ran5.uk4.prxxmefkdss.tool.activity.pop;

/**
 * Second reward pack pop window (openPopWindow type 3): the same pack model, button, ad and session
 * result as QfqPackPopActivity, under its own window theme.
 */
public class QfqPackPop2Activity extends QfqPackPopActivity {
}
