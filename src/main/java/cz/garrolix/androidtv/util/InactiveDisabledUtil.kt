/*
 * Maps a thrown UserAccountException to an InactiveDisabledInfo when its message is the INACTIVE
 * or DISABLED error code id; every other throwable or message yields null.
 */
package cz.garrolix.androidtv.util

import cz.garrolix.android.common.error.ErrorResponseCode
import cz.garrolix.androidapi.exception.InactiveDisabled
import cz.garrolix.androidapi.exception.UserAccountException

class InactiveDisabledUtil
{
	companion object
	{
		/**
		 * @return [InactiveDisabledInfo] if given [Throwable] is [UserAccountException] with "INACTIVE"
		 * or "DISABLED" error code, null otherwise.
		 */
		fun getInactiveDisabledInfo(throwable: Throwable): InactiveDisabledInfo?
		{
			if (throwable !is UserAccountException)
				return null

			// The message is compared with each error code id, so a null message falls through to
			// else.
			return when(throwable.message)
			{
				ErrorResponseCode.INACTIVE.id -> InactiveDisabledInfo(InactiveDisabled.INACTIVE, throwable.detailMessageNullable)
				ErrorResponseCode.DISABLED.id -> InactiveDisabledInfo(InactiveDisabled.DISABLED, throwable.detailMessageNullable)
				else -> null
			}
		}
	}
}
