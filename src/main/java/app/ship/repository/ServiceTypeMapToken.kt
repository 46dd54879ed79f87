package app.ship.repository

import com.google.gson.reflect.TypeToken

/** Gson type token for the service type map. */
class ServiceTypeMapToken : TypeToken<Map<String, String>>()
