/*
 * Asks for a host URL and carrier id, prefilled from stored values, and hands them to the hosting
 * activity. The activity gets them only if it implements LoginConfirmationInterface; onAttach
 * captures it and onDetach drops it. On the login button the params are passed first, loginUser is
 * called second, and then the dialog closes.
 */
package free.vpn.siphon.vpn;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import free.vpn.siphon.MyApplication;
import free.vpn.siphon.R;

public class LoginDialog extends DialogFragment {

    @BindView(R.id.carrier_id_ed)
    public EditText carrierIdEditText;
    @BindView(R.id.host_url_ed)
    public EditText hostUrlEditText;

    private LoginConfirmationInterface loginConfirmationInterface;

    public static LoginDialog newInstance() {
        LoginDialog loginDialog = new LoginDialog();
        loginDialog.setArguments(new Bundle());
        return loginDialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof LoginConfirmationInterface) {
            loginConfirmationInterface = (LoginConfirmationInterface) context;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Removes the title bar; a window feature must be requested before content is set, so it
        // happens here, before the view is attached.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_login, container);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference keeps the dialog from holding the activity once detached, and
        // makes a later button click skip the callback.
        loginConfirmationInterface = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The @BindView fields stay null until this runs, so it must come before they are used
        // below.
        ButterKnife.bind(this, view);

        // Fallback values come from the bookmark_list file; each field uses the stored key first
        // and this file's value only when that key is absent.
        SharedPreferences defaultSharedPreferences = getActivity().getApplicationContext().getSharedPreferences("bookmark_list", Context.MODE_PRIVATE);

        SharedPreferences storedDataPrefs = MyApplication.getPrefs(getActivity().getApplicationContext());
        hostUrlEditText.setText(storedDataPrefs.getString("com.northghost.afvclient.STORED_HOST_KEY", defaultSharedPreferences.getString("BASE_HOST", "")));
        carrierIdEditText.setText(storedDataPrefs.getString("com.northghost.afvclient.CARRIER_ID_KEY", defaultSharedPreferences.getString("BASE_CARRIER_ID", "")));
        hostUrlEditText.requestFocus();
        // With focus on the host field, this opens the keyboard as the dialog shows.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    @OnClick(R.id.login_btn)
    public void onLoginBtnClick(View view) {
        if (loginConfirmationInterface != null) {
            loginConfirmationInterface.setLoginParams(hostUrlEditText.getText().toString(), carrierIdEditText.getText().toString());
            loginConfirmationInterface.loginUser();
        }
        // Runs even with no listener, so the button always closes the dialog.
        dismiss();
    }

    public interface LoginConfirmationInterface {
        void loginUser();

        void setLoginParams(String hostUrl, String carrierId);
    }
}
