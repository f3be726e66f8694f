package ran5.uk4.prxxmefkdss.tool.activity.pop;

/**
 * Take-reward pop window (openPopWindow types 4 and 5): the same pack model, button, ad and session
 * result as QfqPackPopActivity, under its own window theme.
 */
public class QfqTakePopActivity extends QfqPackPopActivity {
}
