package com.bridge.script.data

/** Marker of the data a connector script and the app pass each other (the script bridge). */
interface ScriptData
