// Stand-in for Google Sign-In's GoogleSignInClient (play-services-auth, not served). Nobody is ever
// signed in here, so signOut() completes at once; the sign-in intent names the sign-in action, which
// nothing on this build answers.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    GoogleSignInClient() {
    }

    public Intent getSignInIntent() {
        return new Intent(GoogleSignIn.ACTION_SIGN_IN);
    }

    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}
