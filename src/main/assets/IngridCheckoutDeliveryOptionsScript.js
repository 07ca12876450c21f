// Hands the delivery widget's events to the app bridge (window.Android.postMessage({key, value}) as JSON).
(function () {
  function post(key, value) { window.Android.postMessage(JSON.stringify({ key: key, value: value })); }
  window._sw && window._sw(function (api) {
    api.on('data_changed', function (data, meta) {
      if (meta && meta.price_changed) post('priceChange', true);
      if (meta && meta.delivery_address_changed) post('deliveryAddressChange', true);
    });
    api.on('loaded', function () { post('loaded', true); });
    api.on('no_shipping_options', function () { post('noShippingOptions', true); });
  });
  window.addEventListener('resize', function () { post('resize', document.body.scrollHeight); });
  document.addEventListener('fullscreenchange', function () { post('toggleFullscreen', !!document.fullscreenElement); });
})();
