/*
 * Wraps an AccountsService in a TokenProvider and exposes it as a public final field.
 */
package app.feature;

import account.auth.AccountsService;

import app.net.auth.TokenProvider;

public final class AccountHolder implements TokenProvider {

  public final AccountsService account;

  public AccountHolder(AccountsService account) {
    this.account = account;
  }
}
