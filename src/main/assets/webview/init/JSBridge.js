// The page side of the app's web bridge. The app evaluates this file when a page has loaded.
//   app -> page: JSBridge.putJSEvent(event, requestJson)  a request {meta: {id, event, ...}, data};
//                the handler the page registered with JSBridge.on(event, fn) answers it, and the
//                reply {meta: {id, code}, data} goes back through NativeBridge.callbackApp.
//   page -> app: JSBridge.send(event, data, callback) through NativeBridge.putAppEvent; the app's
//                reply arrives in JSBridge.callbackJS(event, responseJson).
(function () {
  if (window.JSBridge) {
    return;
  }
  var SUCCESS = 20000;
  var ERROR = 50000;
  var handlers = {};
  var callbacks = {};
  var pending = {};

  function reply(event, id, code, data) {
    window.NativeBridge.callbackApp(event, JSON.stringify({ meta: { id: id, code: code }, data: data || {} }));
  }

  function answer(event, request) {
    var id = request.meta && request.meta.id;
    try {
      reply(event, id, SUCCESS, handlers[event](request.data, request.meta));
    } catch (e) {
      reply(event, id, ERROR, { message: String(e) });
    }
  }

  window.JSBridge = {
    on: function (event, handler) {
      handlers[event] = handler;
      var waiting = pending[event] || [];
      delete pending[event];
      for (var i = 0; i < waiting.length; i++) {
        answer(event, waiting[i]);
      }
    },
    send: function (event, data, callback) {
      if (callback) {
        callbacks[event] = callback;
      }
      window.NativeBridge.putAppEvent(event, JSON.stringify({ meta: { event: event }, data: data || {} }));
    },
    putJSEvent: function (event, requestJson) {
      var request = JSON.parse(requestJson);
      if (handlers[event]) {
        answer(event, request);
      } else if (event === 'm_hybrid_init') {
        // The bridge itself is the page's part of the start handshake.
        reply(event, request.meta && request.meta.id, SUCCESS, {});
      } else {
        (pending[event] = pending[event] || []).push(request);
      }
    },
    callbackJS: function (event, responseJson) {
      var callback = callbacks[event];
      delete callbacks[event];
      if (callback) {
        callback(JSON.parse(responseJson));
      }
    }
  };
})();
