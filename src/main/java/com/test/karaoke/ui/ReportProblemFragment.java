/*
 * Lets the user type a problem report and, once the text is not empty, opens a Gmail share whose
 * body is the device info followed by the report. The menu's next item and the send button both
 * call validate, which hides the keyboard and runs the Saripaar validator. The validator calls
 * back onValidationSucceeded, which sends, or onValidationFailed, which marks the field. The
 * validator is created in onActivityCreated, so validate depends on that step having run first.
 */
package com.test.karaoke.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.localytics.android.Localytics;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.test.karaoke.base.BaseFragment;
import com.test.karaoke.dao.AppDAO;
import com.test.karaoke.utils.FeedbackUtil;
import com.test.karaoke.utils.FirebaseAnalyticsUtil;

import core.lib.utils.ApplicationUtil;
import core.lib.utils.DebugUtil;
import core.lib.utils.ShareApp;

import java.util.List;

import obrivex.mobi.R;

public class ReportProblemFragment extends BaseFragment implements Validator.ValidationListener {

    public static ReportProblemFragment newInstance() {
        return new ReportProblemFragment();
    }

    /**
     * The Validator finds this field through its annotation, so an empty or blank entry fails
     * validation.
     */
    @NotEmpty
    @Bind(R.id.etReportText)
    EditText etReportText;
    private Validator validator;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_next, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menuNext:
                validate();
                break;
            default:
                break;
        }
        // Even after menuNext is handled, the method returns the super result instead of true.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setTitle(R.string.reportProblem);
        // Without this call, onCreateOptionsMenu is not called and the next item is never shown.
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_report_problem, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        validator = new Validator(this);
        validator.setValidationListener(this);
        FirebaseAnalyticsUtil.logEvent(getContext(), ReportProblemFragment.class.getName(), ReportProblemFragment.class.getName(), FirebaseAnalyticsUtil.CONTENT_TYPE.Screen.toString());
        Localytics.tagScreen(ReportProblemFragment.class.getName());
    }

    @Override
    public void onResume() {
        super.onResume();
        setCurrentFragment(this);
        setNavigationDrawableState(true);
    }

    @OnClick(R.id.btnSendProblem)
    public void btnSendProblem() {
        validate();
    }

    private void validate() {
        ApplicationUtil.dismissKeyboard(getActivity(), etReportText);
        validator.validate();
    }

    private void send() {
        String problem = etReportText.getText().toString();
        // The body is the device info, a blank line, then the report. For example, a report "App
        // crashes" ends the body with "\n\nApp crashes".
        String content = FeedbackUtil.getDeviceInfo(getContext()) + "\n\n" + problem;
        // The recipient comes from the stored app configuration, not from user input.
        String email = AppDAO.getConfigure(getContext()).getApp().getEmail();
        // The subject joins the library's feedback string and the app name with " - ".
        String subject = getString(core.lib.R.string.feedback) + " - " + getString(R.string.app_name);
        ShareApp.shareToGMail(getContext(), email, subject, content);
    }

    @Override
    public void onValidationSucceeded() {
        send();
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Only etReportText carries a rule, so the same required-field message is shown whatever
        // the errors list holds.
        etReportText.setError(getString(core.lib.R.string.error_field_required));
        DebugUtil.logError(new Exception(), errors);
    }
}
