/* Stand-in for Google Play services' People API of Google+: looks people up among the stand-in account. */
package com.google.android.gms.plus;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.plus.model.people.Person;
import com.google.android.gms.plus.model.people.PersonBuffer;

import standin.Account;

public class People {

    public interface LoadPeopleResult {
        PersonBuffer getPersonBuffer();
    }

    public PendingResult<LoadPeopleResult> load(GoogleApiClient client, String personId) {
        Account account = Account.load();
        // Only the account's own id finds a person, where Google+ looks up anyone.
        final PersonBuffer buffer = new PersonBuffer(account.id.equals(personId) ? new Person(account) : null);
        return new PendingResult<LoadPeopleResult>(new LoadPeopleResult() {
            @Override
            public PersonBuffer getPersonBuffer() {
                return buffer;
            }
        });
    }
}
