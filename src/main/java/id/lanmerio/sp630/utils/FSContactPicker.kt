/*
 * Reads a picked contact's id, display name and has-phone flag from the contacts provider, then
 * runs separate queries on the phone and email data tables by contact id, taking the first row of
 * each. The result is a serializable ContactModel; an exception is logged and yields null, as does
 * a null or empty contact cursor.
 */
package id.lanmerio.sp630.utils

import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract
import android.util.Log
import java.io.Serializable

class FSContactPicker {

    /**
     * getContactDataFrom fills phone and email with an empty string rather than null when nothing
     * is found; name comes straight from the cursor.
     */
    data class ContactModel(
        var name:String?=null,
        var phone:String?=null,
        var email:String?=null
    ): Serializable


    fun getContactDataFrom(contentResolver: ContentResolver,contactUri:Uri): ContactModel? {
        val projection = arrayOf(
            ContactsContract.Contacts._ID,
            ContactsContract.Contacts.DISPLAY_NAME,
            ContactsContract.Contacts.HAS_PHONE_NUMBER
        )

        var cursor: Cursor? = null
        try {
            // Only the id, display name and has-phone flag are requested; the getColumnIndex calls
            // below rely on these columns being in the projection.
            cursor = contentResolver.query(contactUri, projection, null, null, null);
            if (cursor == null) {
                return null;
            } else if (!cursor.moveToFirst()) {
                return null;
            }

            val idIndex = cursor.getColumnIndex(ContactsContract.Contacts._ID);
            val nameIndex = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
            val hasNumberIndex = cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER);

            val contactId = cursor.getString(idIndex);
            val name = cursor.getString(nameIndex);
            val hasPhoneNumber = cursor.getInt(hasNumberIndex);

            // The contact cursor is released before the detail queries run.
            cursor.close();

            val email = getEmail(contentResolver,contactId);
            // For example a flag of 1 runs getPhoneNumber, while 0 gives an empty string without a
            // phone query.
            val phoneNumber = if(hasPhoneNumber > 0){
                getPhoneNumber(contentResolver,contactId);
            }else ""

            return ContactModel(name,phoneNumber,email);

        } catch (ex:Exception) {
            Log.e("Contacts", "Could not get contact info.", ex);
        } finally {
            cursor?.close()
        }

        return null;
    }

    private fun getPhoneNumber(contentResolver: ContentResolver,contactId:String):String{
        // The contact id is bound as a selection argument; only the first matching row's NUMBER is
        // returned, so a contact with several numbers yields just one.
        val phoneCursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            null,
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
            arrayOf(contactId),
            null);

        var phoneNumber = "";
        // A null cursor and a cursor with no rows both produce an empty string.
        if(phoneCursor == null) return "";

        if(phoneCursor.moveToFirst()){
            val dataIndex = phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
            phoneNumber = phoneCursor.getString(dataIndex);
        }

        phoneCursor.close();

        return phoneNumber;
    }

    private fun getEmail(contentResolver: ContentResolver,contactId:String):String{
        // Same pattern as getPhoneNumber: Email.DATA holds the address, only the first row is
        // read, and no match gives an empty string.
        val emailCursor = contentResolver.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
            null,
            ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?", arrayOf(contactId),
            null);

        var email = "";
        if(emailCursor == null) return "";

        if(emailCursor.moveToFirst()){
            val dataIndex = emailCursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA);
            email = emailCursor.getString(dataIndex);
        }

        emailCursor.close();

        return email;
    }
}
