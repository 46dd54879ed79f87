package app.ship.repository

import com.google.gson.reflect.TypeToken

/** Gson type token for the package type map. */
class PackageTypeMapToken : TypeToken<Map<String, String>>() {

}
