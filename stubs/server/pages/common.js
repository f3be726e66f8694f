// Shared by the local server's pages: calls the app's JS objects (QFQ, QFQ2019, DRQFQ), defines the
// functions the app calls on a page, and writes everything that comes back into the page's log.
function log(label, value) {
  var list = document.getElementById('log');
  if (!list) return;
  var item = document.createElement('li');
  item.textContent = label + (value === undefined ? '' : ' → ' + JSON.stringify(value));
  list.insertBefore(item, list.firstChild);
}

// Calls obj.method(args...) on an object the app offers and logs what it returns.
function call(objName, method) {
  var args = Array.prototype.slice.call(arguments, 2);
  var obj = window[objName];
  var label = objName + '.' + method + '(' + args.map(function (a) { return JSON.stringify(a); }).join(', ') + ')';
  if (!obj || typeof obj[method] !== 'function') { log(label, 'not offered here'); return undefined; }
  try { var result = obj[method].apply(obj, args); log(label, result); return result; }
  catch (e) { log(label, 'error: ' + e.message); return undefined; }
}

// Native → page calls by global name.
function onShow() { log('onShow()'); if (window.refresh) refresh(); }
function onBack() { log('onBack()'); }
function rewardVideoClose() { log('rewardVideoClose()'); }
function onWallpaperSuccess() { log('onWallpaperSuccess()'); }
function onInstallResult(code) { log('onInstallResult', code); }
function onDownloadProgress(progress) { log('onDownloadProgress', progress); }
function onShareResult(result) { log('onShareResult', result); }
function onAppRunning(state) { log('onAppRunning', state); }

// Native → page calls made on the injected objects' names: the page adds them to those objects.
(function () {
  var handlers = {
    QFQ: {
      onVideoAdClose: function (data) { log('QFQ.onVideoAdClose', data); },
      onVideoAdError: function () { log('QFQ.onVideoAdError()'); },
      onHide: function () { log('QFQ.onHide()'); },
      onDialogButtonClick: function (type, fromUrl) { log('QFQ.onDialogButtonClick', [type, fromUrl]); },
      pullToRefreshWeb: function () { log('QFQ.pullToRefreshWeb()'); location.reload(); }
    },
    QFQ2019: { onQFQInBackground: function () { log('QFQ2019.onQFQInBackground()'); } }
  };
  Object.keys(handlers).forEach(function (name) {
    var target = window[name] || (window[name] = {});
    Object.keys(handlers[name]).forEach(function (fn) {
      try { target[fn] = handlers[name][fn]; } catch (e) { log(name + '.' + fn, 'cannot attach: ' + e.message); }
    });
  });
})();

// The user's coins and cash from the server, asked with the token the app gives the page.
function showBalance() {
  var token = window.QFQ2019 && QFQ2019.getToken ? QFQ2019.getToken() : '';
  var request = new XMLHttpRequest();
  request.open('GET', '/blank?_token=' + encodeURIComponent(token || ''));
  request.onload = function () {
    try {
      var ext = JSON.parse(request.responseText).ext || {};
      var el = document.getElementById('balance');
      if (el) el.textContent = (ext.coin || 0) + ' 金币 ≈ ' + (ext.cash || 0) + ' 元';
    } catch (e) { log('balance', 'error: ' + e.message); }
  };
  request.send();
}

window.addEventListener('load', function () {
  if (window.QFQ && typeof QFQ.onQfqReady === 'function') call('QFQ', 'onQfqReady');
  if (window.start) start();
});
