/*
 * Hosts the Facebook login and publish buttons and keeps the publish button's visibility in step
 * with the login session. Every lifecycle callback is forwarded to a UiLifecycleHelper, which
 * keeps the session bookkeeping. Session changes reach onSessionStateChanged through
 * SessionStatusCallback, and onResume also pushes the current state there directly.
 */
package com.calvetec.filelocker;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.widget.LoginButton;

public class MainFragment extends Fragment {
    private static final String logTag = "MainFragment";
    private Button publishButton;
    private UiLifecycleHelper lifecycleHelper;

    /**
     * Built at field initialisation, so it already exists when onCreate hands it to the helper.
     */
    private Session.StatusCallback statusCallback = new SessionStatusCallback(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The helper has to exist before the other overrides run, since each of them calls it.
        lifecycleHelper = new UiLifecycleHelper(getActivity(), statusCallback);
        lifecycleHelper.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main, container, false);

        LoginButton authButton = (LoginButton) view.findViewById(R.id.authButton);
        // Binding the login button to this fragment delivers the login flow's result to this
        // fragment's onActivityResult, which hands it to the helper.
        authButton.setFragment(this);

        publishButton = (Button) view.findViewById(R.id.publishButton);
        publishButton.setOnClickListener(new PublishClickListener(this));

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        Session session = Session.getActiveSession();
        // Only a session that is already opened or closed is applied; one still opening leaves the
        // button unchanged.
        if (session != null &&
                (session.isOpened() || session.isClosed())) {
            onSessionStateChanged(session, session.getState(), null);
        }

        lifecycleHelper.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        lifecycleHelper.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();
        lifecycleHelper.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        lifecycleHelper.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets the helper complete a login started from this fragment.
        lifecycleHelper.onActivityResult(requestCode, resultCode, data);
    }

    final void onSessionStateChanged(Session session, SessionState state, Exception exception) {
        // States that are neither open nor closed change nothing. INVISIBLE, unlike GONE, keeps
        // the button's space in the layout.
        if (state.isOpened()) {
            Log.i(logTag, "Logged in...");
            publishButton.setVisibility(View.VISIBLE);
        } else if (state.isClosed()) {
            Log.i(logTag, "Logged out...");
            publishButton.setVisibility(View.INVISIBLE);
        }
    }
}
