/*
 * Click handler that forwards a tap to the fragment's NavigationHost listener through onBack.
 */
package app.payment.subscription;

import android.view.View;

public class BackClick implements View.OnClickListener {
    public final AddSubscriptionFragment fragment;

    public BackClick(AddSubscriptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.listener.onBack();
    }
}
