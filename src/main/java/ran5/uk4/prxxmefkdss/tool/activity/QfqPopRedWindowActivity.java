package ran5.uk4.prxxmefkdss.tool.activity;

/**
 * Red-packet pop window (openPopWindow type 1): the same reward model, buttons, ad and session
 * result as QfqPopAdWindowActivity, under its own window theme.
 */
public class QfqPopRedWindowActivity extends QfqPopAdWindowActivity {
}
