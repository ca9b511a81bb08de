package ui.base;

/** The activity side of the result-callback contract (BaseActivity implements it). */
public interface ResultActivity extends app.base.MediaHost {
}
