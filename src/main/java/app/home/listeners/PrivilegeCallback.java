/*
 * Handles the privileges reply for the signed-in agent. On a Success reply each privilege is
 * reduced to one string, and the set of those strings replaces what is stored in the
 * pref_privilage preferences. On an Error reply whose message says the agent or secret key was not
 * recognised, the session is cleared and Login opens in a new, cleared task. Other errors, HTTP
 * failures and network failures change nothing.
 */
package app.home.listeners;

import android.content.Context;
import android.content.Intent;

import app.model.login.LoginResponse;
import app.model.login.Privilege;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.Home;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PrivilegeCallback implements Callback<LoginResponse> {
    public final Home home;

    public PrivilegeCallback(Home home) {
        this.home = home;
    }

    @Override
    public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
        if (response.isSuccessful() && response.body() != null) {
            String status = response.body().response;
            String message = response.body().message;
            if (status.equals("Success")) {
                ArrayList<Privilege> privileges = response.body().privileges;
                ArrayList<String> privilageIon = new ArrayList<>();
                for (int j = 0; j < privileges.size(); j++) {
                    // Each entry is serviceId followed directly by turnOn with no separator, so
                    // serviceId "5" with turnOn "1" gives "51".
                    privilageIon.add(privileges.get(j).serviceId + privileges.get(j).turnOn);
                }

                // The HashSet drops duplicate strings. putStringSet replaces the earlier set, and
                // apply writes it asynchronously.
                Set<String> set = new HashSet<>();
                set.addAll(privilageIon);
                home.getSharedPreferences("pref_privilage", Context.MODE_PRIVATE).edit().putStringSet("arr_priviliage", set).apply();
            } else if (status.equals("Error")) {
                if (message.equals("Agent Not Found") || message.equals("Invalied SecretKey")) {
                    home.manager.clear();
                    Intent intent = new Intent(home, Login.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    home.startActivity(intent);
                }
            }
        }
    }

    @Override
    public void onFailure(Call<LoginResponse> call, Throwable t) {

    }
}
