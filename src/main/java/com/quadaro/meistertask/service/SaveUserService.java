/*
 * Runs on the IntentService worker thread and turns the extras of a login intent into stored
 * session state. It stores the token first, then a shared-model person copied from the login
 * person, then the licence flags, and finally requests a full sync. A null token stops everything.
 * A missing person stops the work after the token is stored. A missing licence is only logged, and
 * the sync is still requested.
 */
package com.quadaro.meistertask.service;

import android.app.IntentService;
import android.content.Intent;

import com.quadaro.meisterkit.login.network.model.Licence;
import com.quadaro.meisterkit.login.network.model.Person;
import com.quadaro.shared.service.SyncService;

import app.util.LoginManager;

public class SaveUserService extends IntentService {

    public SaveUserService() {
        super("SaveUserService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }

        Person loginPerson = (Person) intent.getSerializableExtra("LoginActivity.KEY_PERSON");
        Licence licence = (Licence) intent.getSerializableExtra("LoginActivity.KEY_LICENCE");
        String token = intent.getStringExtra("LoginActivity.KEY_TOKEN");

        if (token == null) {
            timber.log.Timber.e("token was null");
            return;
        }

        // The token is stored
        LoginManager.setToken(token);

        // Checked only after the token is saved, so this return leaves a stored token with no
        // saved user and no sync; the nested person is required because it supplies the remote id.
        if (loginPerson == null || loginPerson.meisterTaskPerson == null) {
            timber.log.Timber.e("LoginPerson was null");
            return;
        }

        // Transform Person object into Person object and stores it (Shared Lib)
        com.quadaro.shared.model.Person person = new com.quadaro.shared.model.Person();
        person.remoteId = loginPerson.meisterTaskPerson.remoteId;
        person.firstname = loginPerson.firstname;
        person.lastname = loginPerson.lastname;
        person.email = loginPerson.email;
        person.avatar = loginPerson.avatar;

        LoginManager.saveCurrentUser(person);

        if (licence != null) {
            // A business licence also counts as pro, so it sets both flags.
            LoginManager.setPro(licence.isPro() || licence.isBusiness());
            LoginManager.setBusiness(licence.isBusiness());
        } else {
            timber.log.Timber.e("Licence was null");
        }
        timber.log.Timber.d("Trigger initial sync SaveUserService");
        SyncService.requestFullSync();
    }

}
